/*
 * User info response that wraps a single user object.
 */
package com.app.ganggoubao.module.apibean

data class UserInfoData(val user: UserInfoBean2)
