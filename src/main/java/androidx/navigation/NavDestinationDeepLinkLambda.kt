/*
 * Callable over a deep-link builder whose invoke does nothing beyond fetching the builder's
 * runtime class.
 */
package androidx.navigation

public class NavDestinationDeepLinkLambda : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.javaClass
    }
}
