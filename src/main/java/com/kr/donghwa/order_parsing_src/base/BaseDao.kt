/*
 * Generic insert, update and delete contract for one entity type T.
 */
package com.kr.donghwa.order_parsing_src.base

interface BaseDao <T> {
    fun insert(obj: T)

    fun insert(vararg obj: T)

    fun update(obj: T)

    fun delete(obj: T)
}
