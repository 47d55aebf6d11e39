/*
 * Declares an empty class with no fields or behavior.
 */
package com.lordalor.lcbsj.cn.db

class initDB {
}
