/*
 * Builds a "Class#method -> " prefix for log lines by walking the current thread's stack.
 */
package com.mimetor.swapub.udclibrary.debug;

public class Trace
{
    public static String getCurrentMethod()
    {
        return getCurrentMethodNameFromThread(0);
    }

    public static String _getCallingMethodName()
    {
        return getCurrentMethodNameFromThread(1);
    }

    private static String getCurrentMethodNameFromThread(int level)
    {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // find this frame (a device's stack holds more frames above it than the JVM's), then skip getCurrentMethod
        int i = 0;
        while (!stackTrace[i].getMethodName().equals("getCurrentMethodNameFromThread")) i++;
        // Two frames past this one is the caller of getCurrentMethod, and level 1 steps one frame
        // further; e.g. getBlockWords calling getCurrentMethod yields "BlockWordsDB#getBlockWords
        // -> ".
        StackTraceElement e = stackTrace[ i + 2 + level ];
        String strClassName = e.getClassName();
        String strMethodName = e.getMethodName();
        // Keeps only the text after the last dot, so a nested class stays as Outer$Inner.
        strClassName = strClassName.substring(strClassName.lastIndexOf( "." ) + 1, strClassName.length());
        return(  strClassName + '#' + strMethodName + " -> " );
    }
}
