// Tries the library against the server at args[0], such as the stand-in: see the README.
import com.zenrabex.api.core.ClientOptions;
import com.zenrabex.api.core.RequestOptions;
import com.zenrabex.api.models.v2.accounts.wallet.WalletConnectInternalParams;
import com.zenrabex.api.services.async.v2.AccountServiceAsyncImpl;
import com.zenrabex.api.services.async.v2.accounts.OrderRequestServiceAsyncImpl;
import com.zenrabex.api.services.blocking.v2.accounts.WalletServiceImpl;

public class Example {
    public static void main(String[] args) throws Exception {
        // args[0] is the only argument read, and it becomes the base URL; running with no
        // arguments fails here with ArrayIndexOutOfBoundsException.
        ClientOptions options = ClientOptions.builder().baseUrl(args[0]).build();
        // none() leaves response validation unset, so for the account calls the client's value
        // applies, which this builder leaves false.
        RequestOptions none = RequestOptions.none();

        AccountServiceAsyncImpl accounts = new AccountServiceAsyncImpl(options);
        // get() blocks until the mint request completes, so it has finished before the balances
        // are requested.
        accounts.mintSandboxTokens("acc_1", none).get();
        System.out.println(accounts.getCashBalances("acc_1", none).get());

        OrderRequestServiceAsyncImpl orders = new OrderRequestServiceAsyncImpl(options);
        System.out.println(orders.createMarketBuy("acc_1", "AAPL", 100.0, none).get());
        System.out.println(orders.list("acc_1", none).get());

        WalletServiceImpl wallet = new WalletServiceImpl(options);
        // The address is "0x" followed by 40 hex characters; build() requires chainId and
        // walletAddress, and accountId stays null.
        wallet.connectInternal("acc_1", WalletConnectInternalParams.builder()
                .chainId(1).walletAddress("0x" + "ab".repeat(20)).build());
        System.out.println(wallet.get("acc_1"));
    }
}
