package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Plain AppCompat screen base for screens that need no app shell (such as the under/over test
 * harness screen, which builds its own layout).
 */
open class BaseCompatActivity : AppCompatActivity()
