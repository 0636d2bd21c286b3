/*
 * Circle response: a user, optional paging position, and a list of posts.
 */
package com.app.ganggoubao.module.apibean

data class CircleData(val user: UserInfoBean2, val page: PageBean?, val list: List<CircleItem>)

data class PageBean(val cpage: Int, val total_page: Int)
