package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.requests.*

/*
 * The view models that only hold their repository.
 */
class AdditionalFieldViewModel(val repository: AdditionalFieldRepository) : ViewModel()

class AddressViewModel(val repository: AddressRepository) : ViewModel()

class CartViewModel(val repository: CartRepository) : ViewModel()

class CustomPageViewModel(val repository: CustomPageRepository) : ViewModel()

class CustomSearchViewModel(val repository: CustomSearchRepository) : ViewModel()

class DetailsViewModel(val repository: DetailsRepository) : ViewModel()

class FieldEditorViewModel(val repository: FieldEditorRepository) : ViewModel()

class ForgotPasswordViewModel(val repository: ForgotPasswordRepository) : ViewModel()

class HomeViewModel(val repository: HomeRepository) : ViewModel()

class LoginViewModel(val repository: LoginRepository) : ViewModel()

class MenuViewModel(val repository: MenuRepository) : ViewModel()

class MyAppsViewModel(val repository: MyAppsRepository) : ViewModel()

class MyOrdersViewModel(val repository: MyOrdersRepository) : ViewModel()

class PageListViewModel(val repository: PageListRepository) : ViewModel()

class PaymentsViewModel(val repository: PaymentsRepository) : ViewModel()

class ProductCategoryViewModel(val repository: ProductCategoryRepository) : ViewModel()

class ProductListViewModel(val repository: ProductListRepository) : ViewModel()

class ProfileViewModel(val repository: ProfileRepository) : ViewModel()

class ReviewsViewModel(val repository: ReviewsRepository) : ViewModel()

class RewardsViewModel(val repository: RewardsRepository) : ViewModel()

class SettingsViewModel(val repository: SettingsRepository) : ViewModel()

class ShippingViewModel(val repository: ShippingRepository) : ViewModel()

class WebviewViewModel(val repository: WebviewRepository) : ViewModel()

class WishListViewModel(val repository: WishListRepository) : ViewModel()
