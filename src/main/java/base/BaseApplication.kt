package base

import android.app.Application

/**
 * The application base class that MyApplication extends.
 */
open class BaseApplication : Application()
