package ssn

import androidx.viewpager.widget.ViewPager

/** The SSN capture pager's page listener; the screen moves the pages itself and reports each one as it shows it. */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
