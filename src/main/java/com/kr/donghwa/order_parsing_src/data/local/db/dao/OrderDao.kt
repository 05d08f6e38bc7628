/*
 * Room queries on ORDERS by row number, by parsingKind with one or many appSaleNo values, by a
 * createdDateTime cutoff, and a per-day count for two fixed appCode values. That count turns the
 * stored milliseconds into a local 'YYYY-MM-DD' string, so its BETWEEN bounds must use that format
 * and both are inclusive.
 */
package com.kr.donghwa.order_parsing_src.data.local.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.kr.donghwa.order_parsing_src.base.BaseDao
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity

@Dao
interface OrderDao : BaseDao<OrderEntity> {

    @Query("SELECT * FROM ORDERS")
    fun findByAll(): List<OrderEntity>

    @Query("SELECT * FROM ORDERS WHERE no = :no")
    fun findByNo(no: Int): OrderEntity?


    @Query("SELECT * FROM ORDERS WHERE parsingKind = :parsingKind AND appSaleNo IN (:appSaleNos)")
    fun findByParsingKindAndAppSaleNos(
        parsingKind: String,
        appSaleNos: List<String>
    ): List<OrderEntity>

    @Query("SELECT * FROM ORDERS WHERE parsingKind = :parsingKind AND appSaleNo = :appSaleNo")
    fun findByParsingKindAndAppSaleNo(parsingKind: String, appSaleNo: String): OrderEntity?

    @Query("SELECT COUNT(*) FROM ORDERS WHERE appCode in ('배민1', '배달의민족') AND strftime('%Y-%m-%d', datetime(createdDateTime/1000, 'unixepoch', 'localtime')) BETWEEN :startDate AND :endDate")
    fun findCountByBaemin(startDate: String, endDate: String): Int

    /**
     * Strictly after fromTime, unlike deleteOrders, which removes rows strictly before its cutoff.
     */
    @Query("SELECT * FROM ORDERS WHERE createdDateTime > :fromTime")
    fun findByOrders(fromTime: Long): List<OrderEntity>

    @Query("DELETE FROM ORDERS WHERE createdDateTime < :dateTime")
    fun deleteOrders(dateTime: Long)
}
