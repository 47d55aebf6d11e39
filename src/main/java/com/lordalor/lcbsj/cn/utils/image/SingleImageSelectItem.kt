/*
 * Wraps the picked media list; getImageUri returns the given item's path.
 */
package com.lordalor.lcbsj.cn.utils.image

import com.luck.picture.lib.entity.LocalMedia

class SingleImageSelectItem (
    var localMedia: List<LocalMedia>,
    ) {
    public fun getImageUri(localMedia: LocalMedia): String {
        return localMedia.path
    }
}
