/*
 * Function object that forwards each call to the wrapped no-argument callback.
 */
package billing

class InvokeCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
