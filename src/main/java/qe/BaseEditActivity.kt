package qe

import le.BaseReimburseActivity

/** Base of the claim's "edit pets" screen: the pet-care claim's base. */
abstract class BaseEditActivity : BaseReimburseActivity()
