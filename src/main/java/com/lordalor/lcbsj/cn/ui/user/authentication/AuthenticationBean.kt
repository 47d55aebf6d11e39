/*
 * Empty response type; the success handler for the submission reads no fields.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

class AuthenticationBean {
}
