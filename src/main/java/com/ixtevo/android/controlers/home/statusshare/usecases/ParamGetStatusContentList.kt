/*
 * Base type; only its new-post and editable-feed subclasses produce content.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

abstract class ParamGetStatusContentList{}
