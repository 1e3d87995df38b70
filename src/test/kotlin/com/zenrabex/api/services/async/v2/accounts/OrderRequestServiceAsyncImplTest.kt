/*
 * Runs each order-request call against the shared StandInServer and checks the side, type and
 * status of the result. kind joins those three fields with spaces, so a new limit buy reads "BUY
 * LIMIT PENDING".
 */
package com.zenrabex.api.services.async.v2.accounts

import com.zenrabex.api.StandInServer
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.orderrequests.OrderRequest
import java.util.concurrent.ExecutionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class OrderRequestServiceAsyncImplTest {

    private val service = OrderRequestServiceAsyncImpl(StandInServer.clientOptions)

    private fun kind(order: OrderRequest) = "${order.orderSide} ${order.orderType} ${order.status}"

    @Test
    fun createLimitBuy() {
        val order = service.createLimitBuy("acc_1", "AAPL", 2.0, 200.0).get()
        // limitPrice is a Double, so it prints as 200.0 and the expected text ends in that form.
        assertEquals("BUY LIMIT PENDING 200.0", kind(order) + " ${order.limitPrice}")
    }

    @Test
    fun createLimitSell() {
        val order = service.createLimitSell("acc_1", "MSFT", 1.0, 460.0).get()
        assertEquals("SELL LIMIT PENDING", kind(order))
    }

    @Test
    fun createMarketBuy() {
        val order = service.createMarketBuy("acc_1", "NVDA", 50.0).get()
        assertEquals("BUY MARKET PENDING 50.0", kind(order) + " ${order.paymentAmount}")
    }

    @Test
    fun createMarketSell() {
        val order = service.createMarketSell("acc_1", "AAPL", 0.5).get()
        assertEquals("SELL MARKET PENDING", kind(order))
    }

    @Test
    fun getFeeQuoteFollowsTheFeeRule() {
        // 3 AAPL at the data file's 210.0, times 0.5 %.
        val quote = service.getFeeQuote("acc_1", "SELL", "MARKET", "AAPL", assetQuantity = 3.0)
        // Worked: 3.0 times 210.0 is 630.0 of stock value, and 0.5 % of that is 3.15.
        assertEquals(3.15, quote.get().fee)
    }

    @Test
    fun listAndRetrieveHoldTheCreatedOrderRequest() {
        val order = service.createMarketBuy("acc_1", "MSFT", 75.0).get()
        // Expects the newest order request at the end of the list.
        assertEquals(order, service.list("acc_1").get().last())
        // id is nullable in the model; !! fails the test at once if the server left it out.
        assertEquals(order, service.retrieve("acc_1", order.id!!).get())
    }

    @Test
    fun unknownOrderRequestIsAnError() {
        val error =
            assertThrows(ExecutionException::class.java) { service.retrieve("acc_1", "or_9").get() }
        assertInstanceOf(ZenrabexInvalidDataException::class.java, error.cause)
        // The raw view returns the 404 response instead of throwing, and use closes it after the
        // check.
        service.withRawResponse().retrieve("acc_1", "or_9").get().use {
            assertEquals(404, it.statusCode())
        }
    }
}
