package com.drarivia.visitor.ui.common

import app.resources.CareBaseApplication
import care.shared.web.links.LinkProvider

/** The terms-of-use and privacy pages, under the names the terms-of-use triage reads. */
class TermsLinks(private val pages: LinkProvider) {
    val termsUrl: String get() = pages.termsOfUseUrl
    val privacyUrl: String get() = pages.privacyPolicyUrl
}

/** The application's configuration as the triage reads it: its web links. */
class TriageConfig(val links: TermsLinks)

fun CareBaseApplication.config(): TriageConfig = TriageConfig(TermsLinks(experience.linkNavigator))
