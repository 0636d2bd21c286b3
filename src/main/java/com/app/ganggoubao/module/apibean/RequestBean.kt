/*
 * Empty payload for requests that take no parameters.
 */
package com.app.ganggoubao.module.apibean

class RequestBean
