package api

/**
 * What a call to the shop's server gave: its data, its error, or that it is still loading.
 */
sealed class ApiResult<out T> {
    data class SuccessState<out T>(val data: T) : ApiResult<T>()

    data class ErrorState(val errorBody: ErrorBody?) : ApiResult<Nothing>()

    data class LoadingState(val loading: Boolean) : ApiResult<Nothing>()
}

data class ErrorBody(val message: String?)
