/*
 * Holds a question text and its suggestions; id is only a constructor parameter and is not stored.
 */
package com.gartebex.model

class SurveyQuestion(
   id: Int,
   val question: String,
   val suggestions: ArrayList<Suggestion>)
