package com.velvilix.xxlc;

/**
 * 记录应用程序所有资源ID的类
 */
public final class R
{
}
