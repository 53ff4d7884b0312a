package com.jaltavel.baselibrary.bean

/** A section of the task centre: a = its title, b = its tasks. */
data class TaskGroup(
    val a: String? = null,
    val b: MutableList<TaskInfo> = mutableListOf()
)
