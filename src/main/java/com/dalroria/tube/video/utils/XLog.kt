/*
 * Logger with a per-instance tag. Its companion is itself an XLog tagged "[default]" and holds a
 * shared cache map and a log level that starts at ENABLE.
 */
package com.dalroria.tube.video.utils

open class XLog(private var baseTag: String) {

    /**
     * [XLog]默认实例
     */
    companion object : XLog("[default]") {

        // --------  Cache  --------

        private val cache: MutableMap<String, Any?> = HashMap()


        // --------  Logger Fields  --------
        private var logLevel: Type = Type.ENABLE
    }

    enum class Type {

        /** 强制允许输出日志 */
        ENABLE,

        /** 通过特定属性控制是否输出日志 */
        BY_PROP,

        /** 禁用所有日志输出 */
        DISABLE

    }
}
