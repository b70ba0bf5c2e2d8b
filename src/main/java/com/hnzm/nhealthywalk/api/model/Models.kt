/*
 * Plain data holders that the API load functions build from JSON fields.
 */
package com.hnzm.nhealthywalk.api.model

data class MotionTagBeanItem(val id: Int, val name: String)

data class DaySteps(val date: String, val steps: Int)

data class ListData<T>(val list: List<T>)

data class SportData(val targetDistance: Double)
