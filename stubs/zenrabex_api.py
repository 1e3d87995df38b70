#!/usr/bin/env python3
"""A stand-in of the Zenrabex API server, for the tests and for trying the library by hand.

It serves the calls that the library makes, from state in memory loaded from DATA.json.
Usage: python3 stubs/zenrabex_api.py PORT [DATA.json]  (PORT 0 takes a free one; see the output)
"""
import hashlib
import json
import re
import sys
import threading
import time
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PROCESSOR = "0x" + "2e" * 20  # the stand-in's order processor
LIMIT = ("asset_quantity", "limit_price")
AMOUNTS = {("BUY", "LIMIT"): LIMIT, ("SELL", "LIMIT"): LIMIT,
           ("BUY", "MARKET"): ("payment_amount",), ("SELL", "MARKET"): ("asset_quantity",)}
state = {"accounts": [], "prices": {}}
orders, chains, wallets, lock = {}, {}, {}, threading.Lock()


class Error(Exception):
    """Error(status, message): an error answer."""


def check(ok, message):
    if not ok:
        raise Error(422, message)


def find(items, key, value, what):
    found = next((i for i in items if i[key] == value), None)
    if found is None:
        raise Error(404, "unknown " + what)
    return found


def hex_string(value, digits="+"):
    return isinstance(value, str) and re.fullmatch("0x[0-9a-fA-F]" + digits, value)


def create_order(acc, body, side, kind, status):
    check(acc["is_active"], "inactive account")
    check(isinstance(body.get("stock_id"), str), "stock_id is required")
    check((side, kind) in AMOUNTS, "unknown order_side or order_type")
    for name in AMOUNTS[(side, kind)]:
        value = body.get(name)
        check(isinstance(value, (int, float)) and value > 0, name + " must be above 0")
    new = {"id": "or_" + uuid.uuid4().hex, "account_id": acc["id"], "stock_id": body["stock_id"],
           "order_side": side, "order_type": kind, "status": status,
           **{f: body.get(f) for f in LIMIT + ("payment_amount",)},
           "created_dt": datetime.now(timezone.utc).isoformat()}
    orders.setdefault(acc["id"], []).append(new)
    return new


def eip155(acc, step, body):
    if step == "permit":
        check(isinstance(body.get("chain_id"), int), "chain_id is required")
        new = create_order(acc, body, body.get("order_side"), body.get("order_type"),
                           "AWAITING_SIGNATURE")
        chains[new["id"]] = body["chain_id"]
        message = {k: v for k, v in new.items() if k not in ("id", "status", "created_dt")}
        message.update(nonce=len(chains), deadline=int(time.time()) + 3600)
        domain = {"name": "Zenrabex", "chain_id": body["chain_id"]}
        return {"order_request_id": new["id"], "permit": {"domain": domain, "message": message}}
    found = find(orders.get(acc["id"], []), "id", body.get("order_request_id"), "order request")
    if step == "permit_transaction":
        check(found["status"] == "AWAITING_SIGNATURE", "no signature is awaited")
        check(hex_string(body.get("permit_signature")), "permit_signature: 0x and hex")
        found["status"] = "SIGNED"
        data = hashlib.sha256((found["id"] + body["permit_signature"]).encode()).hexdigest()
        return {"chain_id": chains[found["id"]], "to": PROCESSOR, "data": "0x" + data}
    if step != "submit":
        raise Error(404, "unknown path")
    check(found["status"] == "SIGNED", "the permit is not signed")
    check(hex_string(body.get("transaction_hash"), "{64}"), "transaction_hash: 0x and 64 hex")
    found["status"] = "SUBMITTED"
    return {"order_request_id": found["id"], "status": "SUBMITTED",
            "transaction_hash": body["transaction_hash"]}


def public(acc):
    return {k: acc[k] for k in ("id", "is_active", "created_dt")}


def answer(method, path, body):
    match = re.fullmatch(r"/v2/accounts/([^/]+)(/.*)?", path)
    if not match:
        raise Error(404, "unknown path")
    acc, rest = find(state["accounts"], "id", match[1], "account"), match[2] or ""
    mine = orders.setdefault(acc["id"], [])
    if method == "GET":
        if rest == "":
            return public(acc)
        if rest[1:] in ("cash_balances", "dividend_payments", "interest_payments"):
            return acc[rest[1:]]
        if rest == "/portfolio":
            return {"assets": acc["portfolio"]}
        if rest == "/order_requests":
            return mine
        if rest.startswith("/order_requests/"):
            return find(mine, "id", rest[16:], "order request")
        if rest == "/wallet" and acc["id"] in wallets:
            return wallets[acc["id"]]
        raise Error(404, "no wallet is connected" if rest == "/wallet" else "unknown path")
    if rest == "/deactivate":
        acc["is_active"] = False
        return public(acc)
    if rest == "/mint_sandbox_tokens":
        usd = next((b for b in acc["cash_balances"] if b["symbol"] == "USD"), None)
        if usd is None:
            acc["cash_balances"].append(usd := {"symbol": "USD", "amount": 0.0})
        usd["amount"] += 10000.0
        return None
    if rest == "/wallet/internal":
        check(hex_string(body.get("wallet_address"), "{40}"), "wallet_address: 0x and 40 hex")
        check(isinstance(body.get("chain_id"), int), "chain_id is required")
        wallets[acc["id"]] = {"address": body["wallet_address"], "chain_id": body["chain_id"],
                              "is_managed_wallet": True}
        return wallets[acc["id"]]
    kind = rest.removeprefix("/order_requests/")
    if kind in ("limit_buy", "limit_sell", "market_buy", "market_sell"):
        order_type, side = kind.upper().split("_")
        return create_order(acc, body, side, order_type, "PENDING")
    if kind == "fee_quote":
        notional = body.get("payment_amount")
        price = body.get("limit_price") or state["prices"].get(body.get("stock_id"))
        if notional is None and price and body.get("asset_quantity") is not None:
            notional = body["asset_quantity"] * price
        check(isinstance(notional, (int, float)) and notional > 0, "no amount or no price")
        return {"fee": round(notional * 0.005, 2)}
    if kind.startswith("eip155/"):
        return eip155(acc, kind[7:], body)
    raise Error(404, "unknown path")


class Handler(BaseHTTPRequestHandler):
    def serve(self, method):
        try:
            length = int(self.headers.get("Content-Length") or 0)
            body = json.loads(self.rfile.read(length) or "{}")
            check(isinstance(body, dict), "the body must be a JSON object")
            with lock:
                reply = answer(method, self.path, body)
            status = 200 if reply is not None else 204
        except ValueError:
            status, reply = 422, {"error": "the body is not JSON"}
        except Error as e:
            status, reply = e.args[0], {"error": e.args[1]}
        data = b"" if reply is None else json.dumps(reply).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")


if __name__ == "__main__":
    if len(sys.argv) > 2:
        with open(sys.argv[2]) as f:
            state = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("listening on", server.server_address[1], flush=True)
    server.serve_forever()
