/*
 * Takes one order request on acc_1 through all three EIP-155 steps, and checks that params lacking
 * an account id are refused. Both tests share the permit params, and hash is "0x" followed by 64
 * hex characters.
 */
package com.zenrabex.api.services.async.v2.accounts.orderrequests

import com.zenrabex.api.StandInServer
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155CreatePermitTransactionParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitParams
import com.zenrabex.api.models.v2.accounts.orderrequests.eip155.Eip155SubmitResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class Eip155ServiceAsyncImplTest {

    private val service = Eip155ServiceAsyncImpl(StandInServer.clientOptions)
    private val permit =
        Eip155CreatePermitParams.builder().chainId(1).orderSide("BUY").orderType("MARKET")
            .stockId("AAPL").paymentAmount(25.0).build()
    private val hash = "0x" + "ab".repeat(32)

    private fun submit(id: String) =
        service.submit(
            "acc_1",
            Eip155SubmitParams.builder().orderRequestId(id).transactionHash(hash).build(),
        )

    @Test
    fun walksAnOrderRequestFromPermitToSubmitted() {
        val created = service.createPermit("acc_1", permit).get()
        val id = created.orderRequestId!!
        // The permit's domain must carry the chain id sent in the params, 1.
        assertEquals(mapOf("name" to "Zenrabex", "chain_id" to 1), created.permit!!["domain"])

        val signed =
            Eip155CreatePermitTransactionParams.builder().orderRequestId(id).permitSignature("0x1b")
        assertEquals(1L, service.createPermitTransaction("acc_1", signed.build()).get().chainId)

        // The submit response must echo the same id and hash with status SUBMITTED.
        assertEquals(Eip155SubmitResponse(id, "SUBMITTED", hash), submit(id).get())
    }

    @Test
    fun paramsWithoutAccountIdThrowBeforeAnyRequest() {
        // No get() is needed: the account-id check in send throws before any future exists, so the
        // exception is not wrapped in ExecutionException.
        assertThrows(IllegalStateException::class.java) { service.createPermit(permit) }
    }
}
