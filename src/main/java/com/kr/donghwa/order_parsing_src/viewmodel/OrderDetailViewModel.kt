/*
 * Looks up one stored order by its number through the app database's order DAO.
 */
package com.kr.donghwa.order_parsing_src.viewmodel

import android.app.Application

import com.kr.donghwa.order_parsing_src.base.BaseViewModel
import com.kr.donghwa.order_parsing_src.data.local.db.AppDatabase
import com.kr.donghwa.order_parsing_src.data.local.db.entity.OrderEntity
import com.kr.donghwa.order_parsing_src.data.repository.OrderRepository

class OrderDetailViewModel(application: Application) : BaseViewModel(application) {

    private val orderRepository: OrderRepository = OrderRepository()
    private val db: AppDatabase = AppDatabase.getDatabase(application)


    /**
     * Queries synchronously on the caller's thread and returns the DAO's nullable result
     * unchanged.
     */
    fun info(no : Int): OrderEntity? {
        return db.orderDao().findByNo(no)
    }
}
