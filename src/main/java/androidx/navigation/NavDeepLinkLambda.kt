/*
 * Function object over a deep-link builder; invoking it only reads the builder's runtime class.
 */
package androidx.navigation

public class NavDeepLinkLambda : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.javaClass
    }
}
