// Stand-in server endpoints of quotes and stocks: stock search, the watch list
// (shared "selfStocks": {userid, stockId}, which the user pages also read), a stock's quote,
// votes, minute series and K-lines, the market table and hot topics ("hotSpots"), company profiles and financial tables, a stock comment's replies.
// Content: stubs/data/quotes.json ("stockQuotes": each stock's day quote; "stockIntros"/"stockFinancials": company
// data; "stockSearchHistory", "stockVotes" kept from what the app sends; comments are UserPageEndpoints' "stockComments"). Minute and K-line series are
// worked out from the day quote, so they agree with it (the last minute is the trade price).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

public final class QuoteEndpoints implements StandInServer.Group {
    private static final int PAGE_SIZE = 10;
    /** Minutes of a trading day: 09:30-11:30 and 13:00-15:00, 11:30/13:00 sharing one slot. */
    private static final int DAY_MINUTES = 242;

    @Override
    public void register(StandInServer server) {
        // stock search; an empty text gives the user's search history (stocks opened from results)
        server.route("Api/vssdata/getStockOptional", call -> {
            JsonObject user = server.user(call);
            String text = call.param("content").trim();
            JsonArray rows = new JsonArray();
            if (text.isEmpty()) {
                if (user != null) {
                    for (JsonElement e : server.list("stockSearchHistory")) {
                        JsonObject h = e.getAsJsonObject();
                        JsonObject stock = server.find("stockQuotes", "stockId", text(h, "stockId"));
                        if (text(h, "userid").equals(text(user, "userid")) && stock != null) {
                            rows.add(searchRow(server, user, stock));
                        }
                    }
                }
            } else {
                for (JsonElement e : server.list("stockQuotes")) {
                    JsonObject stock = e.getAsJsonObject();
                    if (text(stock, "stockCode").contains(text) || text(stock, "symbol").contains(text)) {
                        rows.add(searchRow(server, user, stock));
                    }
                }
                if (user != null && rows.size() > 0) {
                    remember(server, user, text(rows.get(0).getAsJsonObject(), "stockid"));
                }
            }
            return StandInServer.ok(page(rows, call.param("page")));
        });
        // type 8 clears the search history
        server.route("Api/vssdata/deleteStockOptional", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray history = server.list("stockSearchHistory");
            for (int i = history.size() - 1; i >= 0; i--) {
                if (text(history.get(i).getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                    history.remove(i);
                }
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/vssdata/addNewStock", call -> StartEndpoints.signedIn(server, call, user -> {
            String id = call.param("stockId");
            if (server.find("stockQuotes", "stockId", id) == null && server.find("watchListStocks", "stockId", id) == null) {
                return StandInServer.fail("201", "股票不存在");
            }
            if (selfSelected(server, user, id)) {
                return StandInServer.fail("201", "已添加自选");
            }
            JsonObject s = new JsonObject();
            s.addProperty("userid", text(user, "userid"));
            s.addProperty("stockId", id);
            server.list("selfStocks").add(s);
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        server.route("Api/vssdata/deleteSelfStock", call -> StartEndpoints.signedIn(server, call, user -> {
            if (!unselect(server, user, call.param("stockId"))) {
                return StandInServer.fail("201", "未添加自选");
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // the watch list of userId (a room shows its anchor's), in the user's order
        server.route("Api/vssdata/listSelfSelectStock", call -> StartEndpoints.signedIn(server, call, user -> {
            String owner = call.param("userId") == null || call.param("userId").isEmpty() ? text(user, "userid") : call.param("userId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("selfStocks")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject stock = stock(server, text(s, "stockId"));
                if (text(s, "userid").equals(owner) && stock != null) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"stockId", "stockCode", "symbol", "isMarketStock"}) {
                        row.addProperty(key, text(stock, key));
                    }
                    row.addProperty("tradePrice", text(stock, "tradePrice"));
                    row.addProperty("changePricePercent", quote(stock).get("changePricePercent").getAsString());
                    row.addProperty("isSelfSelect", selfSelected(server, user, text(stock, "stockId")) ? "1" : "0");
                    rows.add(row);
                }
            }
            return StandInServer.ok(rows);
        }));
        // listStock: a JSON array of watch-list rows to remove
        server.route("Api/vssdata/deleteSelfSelectStock", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray gone = rowsOf(call.param("listStock"));
            if (gone == null || gone.size() == 0) {
                return StandInServer.fail("201", "请选择股票");
            }
            for (JsonElement e : gone) {
                unselect(server, user, text(e.getAsJsonObject(), "stockId"));
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // list: the whole watch list in its new order
        server.route("Api/vssdata/updateSelfSelectStock", call -> StartEndpoints.signedIn(server, call, user -> {
            JsonArray order = rowsOf(call.param("list"));
            if (order == null) {
                return StandInServer.fail("201", "参数错误");
            }
            JsonArray all = server.list("selfStocks");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (text(all.get(i).getAsJsonObject(), "userid").equals(text(user, "userid"))) {
                    all.remove(i);
                }
            }
            for (JsonElement e : order) {
                JsonObject s = new JsonObject();
                s.addProperty("userid", text(user, "userid"));
                s.addProperty("stockId", text(e.getAsJsonObject(), "stockId"));
                all.add(s);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        }));
        // a stock's page header: quote, watch-list state, votes (today, 7 and 30 days) and masters
        server.route("Api/vssdata/getStockInfo", call -> {
            JsonObject stock = stock(server, call.param("stockId"));
            if (stock == null) {
                return StandInServer.fail("201", "股票不存在");
            }
            JsonObject user = server.user(call);
            JsonObject detail = quote(stock);
            detail.addProperty("indexOrStock", text(stock, "isMarketStock"));
            detail.addProperty("isSelfSelect", user != null && selfSelected(server, user, text(stock, "stockId")) ? "1" : "0");
            JsonObject eye = new JsonObject();
            eye.add("today", votes(server, text(stock, "stockId")));
            eye.add("day7", votes(server, text(stock, "stockId")));
            eye.add("day30", votes(server, text(stock, "stockId")));
            eye.add("year", votes(server, text(stock, "stockId")));
            JsonArray focus = new JsonArray();
            for (JsonElement e : server.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if ("2".equals(text(u, "usertype"))) {
                    JsonObject f = new JsonObject();
                    f.addProperty("userid", text(u, "userid"));
                    f.addProperty("headimage", text(u, "headimage"));
                    focus.add(f);
                }
            }
            JsonObject result = new JsonObject();
            result.add("stockDetail", detail);
            result.add("eye", eye);
            result.add("focus", focus);
            return StandInServer.ok(result);
        });
        // a vote on a stock: flag 1 up, -1 down, one for each user
        server.route("Api/vssdata/insertEyes", call -> StartEndpoints.signedIn(server, call, user -> {
            String flag = call.param("flag");
            if (!"1".equals(flag) && !"-1".equals(flag)) {
                return StandInServer.fail("201", "参数错误");
            }
            for (JsonElement e : server.list("stockVotes")) {
                JsonObject v = e.getAsJsonObject();
                if (text(v, "userid").equals(text(user, "userid")) && text(v, "stockId").equals(call.param("stockId"))) {
                    return StandInServer.fail("201", "今天已经投过票了");
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("userid", text(user, "userid"));
            v.addProperty("stockId", call.param("stockId"));
            v.addProperty("flag", flag);
            server.list("stockVotes").add(v);
            return StandInServer.ok(new com.google.gson.JsonPrimitive("1".equals(flag) ? "看涨成功" : "看跌成功"));
        }));
        // the quote page: day quote, five-level book, ticks and the minute series so far
        server.route("Api/vssdata/getStockMarketIndex", call -> {
            JsonObject stock = stock(server, call.param("stockId"));
            if (stock == null) {
                return StandInServer.fail("201", "股票不存在");
            }
            JsonObject user = server.user(call);
            JsonObject detail = quote(stock);
            detail.addProperty("isSelfSelect", user != null && selfSelected(server, user, text(stock, "stockId")) ? "1" : "0");
            JsonObject result = new JsonObject();
            result.add("stockDetail", detail);
            result.add("fiveSpeed", fiveSpeed(stock));
            result.add("minute", minutes(stock));
            result.add("detail_ticks", ticks(stock));
            return StandInServer.ok(result);
        });
        // a stock's discussions ("stockTalk" rows of the stock), 10 a page
        server.route("Api/vssdata/stockhotspot", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("stockTalk")) {
                if (text(e.getAsJsonObject(), "stockId").equals(call.param("stockId"))) {
                    rows.add(e);
                }
            }
            return StandInServer.ok(page(rows, call.param("pageIndex")));
        });
        // a stock's news and announcements ("stockNews" rows of the stock), 10 a page
        server.route("Api/vssdata/getStockMarket", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.list("stockNews")) {
                if (text(e.getAsJsonObject(), "stockId").equals(call.param("stockId"))) {
                    rows.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("record", String.valueOf(rows.size()));
            result.add("list", page(rows, call.param("page")));
            return StandInServer.ok(result);
        });
        // the two market indices, and the market table sorted on a quote field (selectType 2:
        // pageIndex is the first row and pageSize the row count, as the visible rows' refresh asks)
        server.route("Api/vssdata/hushenindexinfo", call -> StandInServer.ok(indices(server)));
        server.route("Api/vssdata/getHuShenIndex", call -> {
            JsonArray stocks = new JsonArray();
            for (JsonElement e : server.list("stockQuotes")) {
                if ("1".equals(text(e.getAsJsonObject(), "isMarketStock"))) {
                    stocks.add(quote(e.getAsJsonObject()));
                }
            }
            int size = Math.max(1, number(call.param("pageSize"), 20));
            int first = "2".equals(call.param("selectType")) ? Math.max(0, number(call.param("pageIndex"), 0))
                    : (Math.max(1, number(call.param("pageIndex"), 1)) - 1) * size;
            JsonObject result = indices(server);
            result.add("reultList", slice(sorted(stocks, call.param("sortType"), call.param("upOrDown")), first, first + size));
            return StandInServer.ok(result);
        });
        // hot topics ("hotSpots", each naming its stocks), pageSize a page
        server.route("Api/vssdata/hotspotlist", call -> {
            JsonArray all = server.list("hotSpots");
            int size = Math.max(1, number(call.param("pageSize"), 3));
            int first = (Math.max(1, number(call.param("pageIndex"), 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonElement e : slice(all, first, first + size)) {
                JsonObject h = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("recommandId", text(h, "recommandId"));
                row.addProperty("title", text(h, "title"));
                row.addProperty("reason", text(h, "reason"));
                JsonArray stocks = new JsonArray();
                for (JsonObject q : hotStocks(server, h)) {
                    JsonObject st = new JsonObject();
                    st.addProperty("stockName", text(q, "symbol"));
                    st.addProperty("changePricePercent", text(q, "changePricePercent"));
                    stocks.add(st);
                }
                row.add("stocks", stocks);
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("hasNextPage", first + size < all.size());
            result.add("list", list);
            return StandInServer.ok(result);
        });
        // one hot topic: its rise counts and its stocks, sorted, rows beginIndex..endIndex (1-based)
        server.route("Api/vssdata/apphotspotdetail", call -> {
            JsonObject h = server.find("hotSpots", "recommandId", call.param("recommendId"));
            if (h == null) {
                return StandInServer.fail("201", "热点不存在");
            }
            JsonArray rows = new JsonArray();
            int up = 0;
            for (JsonObject q : hotStocks(server, h)) {
                JsonObject row = new JsonObject();
                row.addProperty("stockId", text(q, "stockId"));
                row.addProperty("stockName", text(q, "symbol"));
                row.addProperty("stockNo", text(q, "stockCode"));
                for (String key : new String[]{"tradePrice", "changePrice", "changePricePercent", "qr"}) {
                    row.addProperty(key, text(q, key));
                }
                row.addProperty("tun", text(q, "TUN"));
                rows.add(row);
                up += dbl(q, "changePrice") > 0 ? 1 : 0;
            }
            int begin = Math.max(1, number(call.param("beginIndex"), 1));
            int end = Math.min(rows.size(), Math.max(begin, number(call.param("endIndex"), begin + 19)));
            JsonObject info = new JsonObject();
            info.addProperty("title", text(h, "title"));
            info.addProperty("reason", text(h, "reason"));
            JsonObject stat = new JsonObject();
            stat.addProperty("chooseCount", rows.size());
            stat.addProperty("todayUpCount", up);
            stat.addProperty("threeDayUpCount", up);
            stat.addProperty("sevenDayUpCount", up);
            JsonObject stocks = new JsonObject();
            stocks.addProperty("beginIndex", begin);
            stocks.addProperty("endIndex", end);
            stocks.addProperty("total", rows.size());
            stocks.add("list", slice(sorted(rows, call.param("sortType"), call.param("upOrDown")), begin - 1, end));
            JsonObject result = new JsonObject();
            result.add("hotRecommendInfo", info);
            result.addProperty("isTradingTime", false);
            result.add("statData", stat);
            result.add("stocks", stocks);
            return StandInServer.ok(result);
        });
        // a company's profile and its financial tables ("stockIntros" / "stockFinancials" rows of the stock)
        server.route("Api/vssdata/getStockIntro", call -> company(server, "stockIntros", call.param("stockId")));
        server.route("Api/vssdata/getStockFIN", call -> company(server, "stockFinancials", call.param("stockid")));
        // a stock comment with its replies: the comments that the app posted on its id (isadds 2)
        server.route("Api/vssdata/getAddComments", call -> {
            JsonObject c = server.find("stockComments", "levelId", call.param("stockId"));
            if (c == null) {
                return StandInServer.fail("201", "评论不存在");
            }
            JsonArray replies = new JsonArray();
            for (JsonElement e : server.list("stockComments")) {
                JsonObject r = e.getAsJsonObject();
                if (text(r, "stockId").equals(text(c, "levelId"))) {
                    JsonObject from = server.find("users", "userid", text(r, "userid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("addcomid", text(r, "levelId"));
                    row.addProperty("adduserid", text(r, "userid"));
                    row.addProperty("addnickname", from == null ? "" : text(from, "nickname"));
                    row.addProperty("addheadimage", from == null ? "" : text(from, "headimage"));
                    row.addProperty("addcontent", text(r, "commentInfo"));
                    row.addProperty("addcommenttime", text(r, "commentDate"));
                    replies.add(row);
                }
            }
            JsonObject author = server.find("users", "userid", text(c, "userid"));
            JsonObject result = new JsonObject();
            result.addProperty("comid", text(c, "levelId"));
            result.addProperty("userid", text(c, "userid"));
            result.addProperty("nickname", author == null ? "" : text(author, "nickname"));
            result.addProperty("headimage", author == null ? "" : text(author, "headimage"));
            result.addProperty("content", text(c, "commentInfo"));
            result.addProperty("commenttime", text(c, "commentDate"));
            result.addProperty("additionalcommentsum", String.valueOf(replies.size()));
            result.add("additionalcommentlist", page(replies, call.param("page")));
            return StandInServer.ok(result);
        });
        // K-lines: "date open close high low volume", newest first; klineType 0 day, 1 week, 2 month
        server.route("Api/vssdata/getStockKlineData", call -> {
            JsonObject stock = null;
            for (JsonElement e : server.list("stockQuotes")) {
                // an index and a stock can share a code; indexOrStock ("1" stock, "0" index) tells them apart
                JsonObject s = e.getAsJsonObject();
                if (text(s, "stockCode").equals(call.param("code"))
                        && (call.param("indexOrStock").isEmpty() || text(s, "isMarketStock").equals(call.param("indexOrStock")))) {
                    stock = e.getAsJsonObject();
                }
            }
            if (stock == null) {
                return StandInServer.fail("201", "股票不存在");
            }
            int page = Math.max(1, number(call.param("pageIndex"), 1));
            int step = "2".equals(call.param("klineType")) ? 30 : "1".equals(call.param("klineType")) ? 7 : 1;
            return StandInServer.ok(klines(stock, page, step));
        });
    }

    // ---- quotes ----------------------------------------------------------------------------

    private static JsonObject stock(StandInServer server, String id) {
        return server.find("stockQuotes", "stockId", id);
    }

    /** The day quote of a stock, with the change worked out from the previous close. */
    static JsonObject quote(JsonObject stock) {
        JsonObject q = stock.deepCopy();
        double pre = dbl(stock, "preClosePx"), price = dbl(stock, "tradePrice");
        q.addProperty("changePrice", fmt(price - pre));
        q.addProperty("changePricePercent", fmt(pre == 0 ? 0 : (price - pre) / pre * 100) + "%");
        q.addProperty("amplitude", fmt(pre == 0 ? 0 : (dbl(stock, "highPrice") - dbl(stock, "lowPrice")) / pre * 100) + "%");
        return q;
    }

    /** Price at minute i: from the open to the trade price, swinging between the day's low and high. */
    private static double priceAt(JsonObject stock, int i, int last) {
        double open = dbl(stock, "openPrice"), price = dbl(stock, "tradePrice");
        double low = dbl(stock, "lowPrice"), high = dbl(stock, "highPrice");
        double t = last == 0 ? 1 : (double) i / last;
        double p = open + (price - open) * t + Math.sin(t * Math.PI * 3) * (high - low) / 2 * (1 - t);
        return Math.max(low, Math.min(high, p));
    }

    private static JsonArray minutes(JsonObject stock) {
        JsonArray rows = new JsonArray();
        int count = Math.min(DAY_MINUTES, Math.max(1, number(text(stock, "minutes"), DAY_MINUTES)));
        long volume = (long) dbl(stock, "tradeVolume");
        double value = 0;
        long traded = 0;
        double pre = dbl(stock, "preClosePx");
        for (int i = 0; i < count; i++) {
            double p = priceAt(stock, i, count - 1);
            long v = volume / count + (i == count - 1 ? volume % count : 0);
            traded += v;
            value += v * p;
            JsonObject m = new JsonObject();
            m.addProperty("hqDate", time(i));
            m.addProperty("tradePrice", fmt(p));
            m.addProperty("changePrice", fmt(p - pre));
            m.addProperty("changePricePercent", fmt(pre == 0 ? 0 : (p - pre) / pre * 100));
            m.addProperty("minTradeVolume", String.valueOf(v));
            m.addProperty("minTotalValueTraded", fmt(v * p));
            m.addProperty("tradeVolume", String.valueOf(traded));
            m.addProperty("totalValueTraded", fmt(value));
            rows.add(m);
        }
        return rows;
    }

    /** 09:30 for slot 0; slot 121 is 11:30/13:00; 15:00 for slot 241. */
    private static String time(int slot) {
        int minutes = slot <= 120 ? 9 * 60 + 30 + slot : 13 * 60 + slot - 121;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static JsonObject fiveSpeed(JsonObject stock) {
        JsonObject book = new JsonObject();
        double price = dbl(stock, "tradePrice");
        for (int i = 1; i <= 5; i++) {
            book.addProperty("buyPrice" + i, fmt(price - 0.01 * i));
            book.addProperty("buyVolume" + i, String.valueOf(100 * i));
            book.addProperty("sellPrice" + i, fmt(price + 0.01 * i));
            book.addProperty("sellVolume" + i, String.valueOf(100 * (6 - i)));
        }
        return book;
    }

    private static JsonArray ticks(JsonObject stock) {
        JsonArray rows = new JsonArray();
        JsonArray minutes = minutes(stock);
        for (int i = Math.max(0, minutes.size() - 5); i < minutes.size(); i++) {
            JsonObject m = minutes.get(i).getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("timestamp", text(m, "hqDate"));
            t.addProperty("tradePrice", dbl(m, "tradePrice"));
            t.addProperty("currentTradeVolume", number(text(m, "minTradeVolume"), 0));
            t.addProperty("sellOrBuy", i % 2 == 0 ? 1 : -1);
            rows.add(t);
        }
        return rows;
    }

    /** 20 K-lines a page going back from the trade date, each spanning step days. */
    private static JsonArray klines(JsonObject stock, int page, int step) {
        JsonArray rows = new JsonArray();
        double close = dbl(stock, "tradePrice");
        double span = Math.max(0.01, dbl(stock, "highPrice") - dbl(stock, "lowPrice"));
        java.time.LocalDate day = java.time.LocalDate.parse(text(stock, "tradeDate"));
        for (int i = (page - 1) * 20; i < page * 20; i++) {
            double c = close * (1 + 0.02 * Math.sin(i * 0.7));
            double o = c * (1 - 0.01 * Math.cos(i * 1.3));
            rows.add(String.format(Locale.US, "%s %.2f %.2f %.2f %.2f %d", day.minusDays((long) i * step),
                    o, c, Math.max(o, c) + span / 4, Math.min(o, c) - span / 4, (long) dbl(stock, "tradeVolume") * step));
        }
        return rows;
    }

    /** huMarket: the Shanghai index (code 000001), shenMarket: the Shenzhen one (code 399001). */
    private static JsonObject indices(StandInServer server) {
        JsonObject result = new JsonObject();
        for (JsonElement e : server.list("stockQuotes")) {
            JsonObject s = e.getAsJsonObject();
            if ("0".equals(text(s, "isMarketStock"))) {
                result.add("000001".equals(text(s, "stockCode")) ? "huMarket" : "shenMarket", quote(s));
            }
        }
        return result;
    }

    private static java.util.List<JsonObject> hotStocks(StandInServer server, JsonObject hotSpot) {
        java.util.List<JsonObject> quotes = new java.util.ArrayList<>();
        for (JsonElement id : hotSpot.getAsJsonArray("stockIds")) {
            JsonObject stock = stock(server, id.getAsString());
            if (stock != null) {
                quotes.add(quote(stock));
            }
        }
        return quotes;
    }

    /** Rows sorted on a numeric field ("1.21%" counts as 1.21); upOrDown "1" ascending, else descending. */
    private static JsonArray sorted(JsonArray rows, String key, String upOrDown) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        java.util.Comparator<JsonObject> byKey = java.util.Comparator.comparingDouble(o -> dbl(o, key));
        list.sort("1".equals(upOrDown) ? byKey : byKey.reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray slice(JsonArray rows, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), to); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static okhttp3.mockwebserver.MockResponse company(StandInServer server, String coll, String stockId) {
        JsonObject row = server.find(coll, "stockId", stockId);
        if (row == null) {
            return StandInServer.fail("201", "暂无数据");
        }
        return StandInServer.ok(row.get("data"));
    }

    // ---- the user's lists --------------------------------------------------------------------

    private static JsonObject searchRow(StandInServer server, JsonObject user, JsonObject stock) {
        JsonObject row = new JsonObject();
        row.addProperty("stockid", text(stock, "stockId"));
        row.addProperty("stockname", text(stock, "symbol"));
        row.addProperty("stockno", text(stock, "stockCode"));
        row.addProperty("isMarketStock", text(stock, "isMarketStock"));
        // "0": already in the user's watch list
        row.addProperty("iscollect", user != null && selfSelected(server, user, text(stock, "stockId")) ? "0" : "1");
        return row;
    }

    private static void remember(StandInServer server, JsonObject user, String stockId) {
        JsonArray history = server.list("stockSearchHistory");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (text(h, "userid").equals(text(user, "userid")) && text(h, "stockId").equals(stockId)) {
                history.remove(i);
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("userid", text(user, "userid"));
        h.addProperty("stockId", stockId);
        JsonArray fresh = new JsonArray();
        fresh.add(h);
        fresh.addAll(history);
        while (history.size() > 0) {
            history.remove(0);
        }
        history.addAll(fresh);
    }

    static boolean selfSelected(StandInServer server, JsonObject user, String stockId) {
        for (JsonElement e : server.list("selfStocks")) {
            JsonObject s = e.getAsJsonObject();
            if (text(s, "userid").equals(text(user, "userid")) && text(s, "stockId").equals(stockId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean unselect(StandInServer server, JsonObject user, String stockId) {
        JsonArray all = server.list("selfStocks");
        for (int i = 0; i < all.size(); i++) {
            JsonObject s = all.get(i).getAsJsonObject();
            if (text(s, "userid").equals(text(user, "userid")) && text(s, "stockId").equals(stockId)) {
                all.remove(i);
                return true;
            }
        }
        return false;
    }

    /** [up, down] votes of a stock. */
    private static JsonArray votes(StandInServer server, String stockId) {
        int up = 0, down = 0;
        for (JsonElement e : server.list("stockVotes")) {
            JsonObject v = e.getAsJsonObject();
            if (text(v, "stockId").equals(stockId)) {
                if ("1".equals(text(v, "flag"))) up++;
                else down++;
            }
        }
        JsonArray a = new JsonArray();
        a.add(up);
        a.add(down);
        return a;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static JsonArray rowsOf(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray page(JsonArray rows, String page) {
        int p = Math.max(1, number(page, 1));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(rows.size(), p * PAGE_SIZE); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key).replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
