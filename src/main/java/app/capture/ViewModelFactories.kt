/*
 * Holds two shared builders. Kind 0 returns a ViewModelFactory and any other kind a
 * ViewModelFactory2, each over a new SourceHolder and Config on every call.
 */
package app.capture

import app.base.Config
import config.SourceHolder

class ViewModelFactories(private val factoryKind: Int) : () -> Any {
    companion object {
        @JvmField
        val primaryFactory = ViewModelFactories(0);

        @JvmField
        val secondaryFactory = ViewModelFactories(1);
    }

    override fun invoke(): Any {
        return when (this.factoryKind) {
            0 -> ViewModelFactory(SourceHolder(Config()))
            else -> ViewModelFactory2(SourceHolder(Config()))
        }
    }
}
