package com.drarivia.android.careview

/**
 * A caregiver's profile details as the server sends them (what ProviderProfile reads): Austin, three equal preferences,
 * no photos or reviews. [general] and [more] are further fields of the "general" object and of the whole.
 */
fun providerDetailsJson(
    serviceId: String = "CHILDCARE", years: Int = 3, interests: List<String> = emptyList(), experience: String = "",
    more: String = "", name: String = "Ann B.", providerId: Int = 41, general: String = "",
    preference: String = """{"id":"ownTransportation","label":"Car","type":"boolean","value":"true"}""",
) = """{"general":{"displayName":"$name","city":"Austin","state":"TX","address":{"zip":"78701"},
    "distance":"2","yearsOfExperience":"$years","responseRate":"90","avgReviewRating":4.5,"isNew":false,"isFeatured":false,
    "isOnline":true,"isUnderAge":false,"providerId":$providerId,"serviceId":"$serviceId","serviceProfileId":${providerId * 10},
    "primaryPhoneNumber":"","primaryPhoneCTA":false,"gender":"F"$general},"images":[],"bio":{"experienceSummary":"Kind"},
    "reviews":{"reviewsList":[]},"merchandizeJobInterests":{"validTill":"","interests":[${interests.joinToString(",") { "\"$it\"" }}]},
    "experience":[$experience],"preferences":[$preference,$preference,$preference]$more}"""
