// Stand-in for Anko (org.jetbrains.anko:anko-commons, not served by any registry): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

/** The view with this id in the activity's content, as T; throws if there is none. */
inline fun <reified T : View> Activity.find(id: Int): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view with id $id")

/** The view with this id in this view's tree, as T; throws if there is none. */
inline fun <reified T : View> View.find(id: Int): T =
    findViewById<T>(id) ?: throw IllegalStateException("No view with id $id")
