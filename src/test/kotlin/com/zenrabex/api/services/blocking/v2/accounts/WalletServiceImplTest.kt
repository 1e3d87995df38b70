/*
 * Connects an internal wallet through the blocking service and reads it back. Also checks that a
 * missing wallet and a refused connection both raise ZenrabexInvalidDataException directly, since
 * blocking calls have no future to wrap the error.
 */
package com.zenrabex.api.services.blocking.v2.accounts

import com.zenrabex.api.StandInServer
import com.zenrabex.api.errors.ZenrabexInvalidDataException
import com.zenrabex.api.models.v2.accounts.wallet.Wallet
import com.zenrabex.api.models.v2.accounts.wallet.WalletConnectInternalParams
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class WalletServiceImplTest {

    private val service = WalletServiceImpl(StandInServer.clientOptions)

    private fun connect(accountId: String, address: String) =
        service.connectInternal(
            accountId,
            WalletConnectInternalParams.builder().chainId(1).walletAddress(address).build(),
        )

    @Test
    fun getReturnsTheConnectedInternalWallet() {
        // 42 characters: "0x" followed by twenty repeats of "1f".
        val address = "0x" + "1f".repeat(20)
        connect("acc_1", address)
        assertEquals(Wallet(address, 1, true), service.get("acc_1"))
    }

    @Test
    fun missingOrRefusedWalletIsAnError() {
        assertThrows(ZenrabexInvalidDataException::class.java) { service.get("acc_2") }
        assertThrows(ZenrabexInvalidDataException::class.java) { connect("acc_2", "0x123") }
    }
}
