package id

import android.content.Intent
import app.base.BaseActivity
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject

/**
 * Base of the backup-care children screen: the app's base activity, whose loading dialog blocks the screen while the
 * children load, and which opens a child's form.
 */
abstract class SelectChildBaseActivity : BaseActivity() {

    /** Shows the loading dialog over the screen ([block]) or takes it away. */
    fun startBlocking(block: Boolean) {
        if (block) showLoader() else hideLoader()
    }

    /** Opens [destination], the form for [child] (under its class's qualified name), for [requestCode]'s result. */
    fun startActivityForResult(child: EnterpriseChildObject, destination: Class<*>, requestCode: Int) {
        startActivityForResult(
            Intent(this, destination).putExtra(EnterpriseChildObject::class.qualifiedName, child),
            requestCode
        )
    }
}
