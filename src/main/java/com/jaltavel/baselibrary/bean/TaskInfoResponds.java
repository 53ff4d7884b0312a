package com.jaltavel.baselibrary.bean;

/**
 * The server's answer to claiming a task reward.
 */
public class TaskInfoResponds {
}
