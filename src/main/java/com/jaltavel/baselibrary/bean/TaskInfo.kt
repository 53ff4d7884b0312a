package com.jaltavel.baselibrary.bean

/**
 * One task of the task centre: a = task id, b = title, c = its reward text, g = state (0 to do,
 * 1 reward ready to claim, 2 claimed), j = where "go" leads (1 home, 2 dynamics, 3 chat ...),
 * k = the link of an H5 task, label = the task's explanation.
 */
data class TaskInfo(
    val a: Int = 0,
    val b: String = "",
    val c: String? = null,
    val g: Int = 0,
    val j: Int = 0,
    val k: String? = null,
    val label: String? = null
)
