package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

/*
 * The repositories that this package's requests and functions call through.
 */
class AdditionalFieldRepository(val api: ApiService) : BaseRepository()

class AddressRepository(val apiService: ApiService) : BaseRepository()

class ApplyCouponRepository(val apiService: ApiService) : BaseRepository()

class CustomPageRepository(val api: ApiService) : BaseRepository()

class CustomSearchRepository(val api: ApiService) : BaseRepository()

class DetailsRepository(val api: ApiService) : BaseRepository()

class FieldEditorRepository(val api: ApiService) : BaseRepository()

class ForgotPasswordRepository(val api: ApiService) : BaseRepository()

class HomeRepository(val api: ApiService) : BaseRepository()

class LoginRepository(val apiService: ApiService) : BaseRepository()

class MyOrdersRepository(val api: ApiService) : BaseRepository()

class PageListRepository(val api: ApiService) : BaseRepository()

class PaymentsRepository(val api: ApiService) : BaseRepository()

class PostListRepository(val api: ApiService) : BaseRepository()

class ProductCategoryRepository(val api: ApiService) : BaseRepository()

class ProductDetailsRepository(val apiService: ApiService) : BaseRepository()

class ReviewsRepository(val api: ApiService) : BaseRepository()

class RewardsRepository(val api: ApiService) : BaseRepository()

class SettingsRepository(val api: ApiService) : BaseRepository()

class ShippingRepository(val api: ApiService) : BaseRepository()

class SplashRepository(val apiService: ApiService) : BaseRepository()

class WebviewRepository(val apiService: ApiService) : BaseRepository()

class WishListRepository(val api: ApiService) : BaseRepository()
