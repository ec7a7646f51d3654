package care.shared.web.links

/** The app's web pages that the account settings open. */
class LinkProvider {
    val privacyPolicyUrl = "https://www.provider.example/privacy-policy-p1013.html"
    val termsOfUseUrl = "https://www.provider.example/terms-of-use-p1012.html"
}
