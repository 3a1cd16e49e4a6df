/*
 * Holds a rating, optional suggestions and a mutable comment, which clearComment resets to null.
 */
package com.gartebex.model

data class Feedback(val rate: Int, val suggestions: List<String>?, var comment: String?) {

   fun clearComment(value: String?) { comment = null }
}
