/*
 * Pairs a view key with a weak reference, so this object does not keep the view alive; getView
 * returns null after collection.
 */
package app.tracking

import android.view.View
import java.lang.ref.WeakReference

class ViewReference(view: View, viewMapKey: String) {
    @JvmField
    val viewRef: WeakReference<View>
    @JvmField
    val viewKey: String

    init {
        this.viewRef = WeakReference(view)
        this.viewKey = viewMapKey
    }

    fun getView(): View? {
        return if (viewRef == null) null else viewRef.get()
    }
}
