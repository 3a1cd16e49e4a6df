/*
 * Request body carrying one required comment string under the "comment" key.
 */
package com.gartebex.dto

import com.google.gson.annotations.SerializedName

class CommentBody(@SerializedName("comment") val comment: String)
