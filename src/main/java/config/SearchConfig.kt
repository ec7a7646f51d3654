package config

/** The search feature's configuration, made once for the app the first time a search screen asks for it. */
class SearchConfig private constructor() {
    companion object {
        private var instance: SearchConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SearchConfig = instance ?: SearchConfig().also { instance = it }
    }
}
