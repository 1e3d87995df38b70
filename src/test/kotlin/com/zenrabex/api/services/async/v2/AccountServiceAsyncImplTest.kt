/*
 * Exercises the async account service against the shared StandInServer, blocking on each future
 * with get(). Calls that change server state, such as deactivating acc_2 and minting into acc_1,
 * persist for later reads in the same test, and the deactivate and mint tests rely on that.
 */
package com.zenrabex.api.services.async.v2

import com.zenrabex.api.StandInServer
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.AccountGetDividendPaymentsResponse
import com.zenrabex.api.models.v2.accounts.AccountGetPortfolioResponse.Asset
import com.zenrabex.api.models.v2.entities.accounts.Account
import java.util.concurrent.ExecutionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class AccountServiceAsyncImplTest {

    private val service = AccountServiceAsyncImpl(StandInServer.clientOptions)

    @Test
    fun retrieve() {
        val account = service.retrieve("acc_1").get()
        assertEquals(Account("acc_1", true, "2026-01-05T09:30:00Z"), account)
    }

    @Test
    fun deactivate() {
        // The follow-up retrieve shows the deactivation was stored, not only echoed in the
        // response.
        assertEquals(false, service.deactivate("acc_2").get().isActive)
        assertEquals(false, service.retrieve("acc_2").get().isActive)
    }

    @Test
    fun mintSandboxTokensAddsToTheUsdCashBalance() {
        // Throws NoSuchElementException if no USD entry exists, and NullPointerException if its
        // amount is null.
        fun usd() = service.getCashBalances("acc_1").get().first { it.symbol == "USD" }.amount!!
        // Reading the balance first keeps the check independent of earlier mints: whatever before
        // is, the later read must be exactly 10000.0 higher.
        val before = usd()
        service.mintSandboxTokens("acc_1").get()
        assertEquals(before + 10000.0, usd())
    }

    @Test
    fun getDividendPayments() {
        val payment = AccountGetDividendPaymentsResponse("NVDA", 0.02, "2026-06-27")
        assertEquals(payment, service.getDividendPayments("acc_2").get()[0])
    }

    @Test
    fun getInterestPayments() {
        assertEquals(listOf(3.2, 3.4), service.getInterestPayments("acc_1").get().map { it.amount })
    }

    @Test
    fun getPortfolio() {
        val assets = listOf(Asset("NVDA", 2.0), Asset("AAPL", 0.5))
        assertEquals(assets, service.getPortfolio("acc_2").get().assets)
    }

    @Test
    fun unknownAccountIsAnError() {
        // Asynchronous failures surface from get() wrapped in ExecutionException, with the SDK
        // error as its cause.
        val error = assertThrows(ExecutionException::class.java) { service.retrieve("acc_9").get() }
        assertInstanceOf(ZenrabexInvalidDataException::class.java, error.cause)
    }
}
