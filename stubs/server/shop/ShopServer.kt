/*
 * Stand-in for the shop's server (its REST back end with the maker's plug-in), which can't be had
 * here: a small HTTP server on this machine that answers each call of the app from shop.json and
 * from what the app sent. What a call writes (profile, billing, review, order, shipping) changes
 * what later calls read. The tests and the README's start run it.
 */
package shop

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ShopServer : Dispatcher() {
    private val data = JsonParser.parseReader(javaClass.getResourceAsStream("/shop.json")!!.reader()).asJsonObject
    private val server = MockWebServer().also { it.dispatcher = this }

    /**
     * Starts on a free port of this machine and points the app at it.
     */
    fun start() = apply {
        server.start()
        System.setProperty("shop.url", server.url("/").toString())
    }

    fun stop() = server.shutdown()

    /**
     * The last request that the server received, as the app sent it.
     */
    @Volatile
    var lastRequest: RecordedRequest? = null
        private set

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        lastRequest = request
        val url = request.requestUrl!!
        val path = url.encodedPath.trim('/').split('/')
        val text = request.body.clone().readUtf8()
        val body = if (text.isEmpty()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val token = request.getHeader("token") ?: ""
        val query = { name: String -> url.queryParameter(name) }
        return try {
            answer(path, query, body, token, request)
        } catch (e: NoSuchElementException) {
            refuse(404, "Not found: ${url.encodedPath}")
        } catch (e: RuntimeException) {
            refuse(400, "Bad request: ${e.message}")
        }
    }

    private fun answer(
        path: List<String>, query: (String) -> String?, body: JsonObject, token: String, request: RecordedRequest
    ): MockResponse = when (path[0]) {
        "menu" -> ok(data["menus"].asJsonObject[query("menu_name")] ?: throw NoSuchElementException())
        "images" -> MockResponse().setBody(Buffer().readFrom(javaClass.getResourceAsStream("/" + path[1])!!))
        "logout" -> ok(message("Logged out"))
        "page-details" -> ok(find("pages", "id", query("page_id")))
        "login" -> users().find {
            body.text("username") in listOf(it.text("username"), it.text("email")) && it.text("password") == body.text("password")
        }?.let { ok(session(it)) } ?: refuse(401, "Invalid username or password")
        "register" -> if (users().any { it.text("email") == body.text("email") }) {
            refuse(400, "An account is already registered with your email address")
        } else {
            ok(session(register(body)))
        }
        "verify-user" -> ok(JsonObject().apply { addProperty("exists", users().any { it.text("username") == body.text("username") }) })
        "auth-cookies" -> ok(JsonObject().apply { addProperty("cookie", "logged_in_" + user(token)["id"].asString) })
        "profile" -> ok(user(token)["profile"])
        "change-password" -> {
            user(token).addProperty("password", body.text("password"))
            ok(message("Password changed"))
        }
        "delete-user" -> {
            val id = request.getHeader("user_id")
            data["users"].asJsonArray.remove(find("users", "id", id))
            ok(JsonObject().apply { addProperty("deleted", id) })
        }
        "edit-profile" -> if (body.has("billing_email") && !body.text("billing_email").contains('@')) {
            refuse(400, "Please enter a valid billing email address")
        } else {
            val profile = user(token)["profile"].asJsonObject
            body.entrySet().forEach { (key, value) ->
                if (key.startsWith("billing_")) profile["billing"].asJsonObject.add(key.removePrefix("billing_"), value)
                else profile.add(key, value)
            }
            ok(profile)
        }
        "products" -> when (path.getOrNull(2)) {
            null -> ok(page(JsonArray().apply { products().reversed().forEach { add(summary(it)) } }, query))
            "related" -> ok(JsonArray().apply {
                find("products", "id", path[1])["related"].asJsonArray.forEach { add(summary(find("products", "id", it.asString))) }
            })
            "variations" -> ok(find("products", "id", path[1])["variations"])
            else -> ok(page(reviews(path[1]), query))
        }
        "search" -> ok(JsonArray().apply {
            products().filter { it.text("name").contains(body.text("search"), ignoreCase = true) }.forEach { add(summary(it)) }
        })
        "post-details" -> ok(find("posts", "id", query("post_id")))
        "related-posts" -> ok(JsonArray().apply {
            data["posts"].asJsonArray.filter { it.asJsonObject.text("id") != query("post_id") }
                .take(query("per_page")?.toInt() ?: 3).forEach { add(it) }
        })
        "reviews" -> when (path.getOrNull(1)) {
            null -> ok(page(reviews(query("product_id")!!), query))
            "submit" -> {
                data["reviews"].asJsonArray.add(body)
                ok(body)
            }
            else -> ok(JsonObject().apply {
                val ratings = reviews(query("product_id")!!).map { it.asJsonObject["rating"].asDouble }
                addProperty("count", ratings.size)
                addProperty("average", ratings.average())
            })
        }
        "discount" -> {
            val rewards = data["rewards"].asJsonObject
            val points = body["points"].asInt
            if (points > rewards["points"].asInt) refuse(400, "Not enough points")
            else ok(JsonObject().apply { addProperty("discount", points / rewards["points_per_unit"].asDouble) })
        }
        "coupons" -> data["coupons"].asJsonArray.find { it.asJsonObject.text("code") == path[1] }
            ?.let { ok(it) } ?: refuse(404, "Coupon \"${path[1]}\" does not exist!")
        "shipping-methods" -> ok(JsonArray().apply {
            data["shipping-methods"].asJsonArray.filter { method ->
                method.asJsonObject["countries"].asJsonArray.any { it.asString == body.text("country") }
            }.forEach { add(it) }
        })
        "shipping" -> {
            user(token)["profile"].asJsonObject.add("shipping", body)
            ok(user(token)["profile"])
        }
        "orders" -> if (path.getOrNull(1) == "details") {
            ok(find("orders", "id", body.text("order_id")))
        } else {
            val order = body.deepCopy()
            order.addProperty("id", (data["orders"].asJsonArray.size() + 1).toString())
            order.addProperty("payment_method", token)
            order.addProperty("status", "pending")
            data["orders"].asJsonArray.add(order)
            ok(order)
        }
        "my-orders" -> ok(find("orders", "id", token))
        else -> ok(page(data[path.joinToString("/")] ?: throw NoSuchElementException(), query))
    }

    private fun JsonObject.text(key: String) = get(key)?.asString ?: ""

    private fun users() = data["users"].asJsonArray.map { it.asJsonObject }

    private fun products() = data["products"].asJsonArray.map { it.asJsonObject }

    /**
     * The user that the token names; a token that names none (such as the site id) stands for the
     * shop's first shopper.
     */
    private fun user(token: String) = users().find { it.text("id") == token } ?: users().first()

    private fun find(key: String, field: String, value: String?) =
        data[key].asJsonArray.map { it.asJsonObject }.first { it.text(field) == value }

    private fun summary(product: JsonObject) = JsonObject().apply {
        add("id", product["id"])
        add("name", product["name"])
    }

    private fun reviews(productId: String) =
        JsonArray().apply { data["reviews"].asJsonArray.filter { it.asJsonObject.text("product_id") == productId }.forEach { add(it) } }

    private fun session(user: JsonObject) = JsonObject().apply {
        add("user_id", user["id"])
        add("token", user["id"])
    }

    private fun register(body: JsonObject) = JsonObject().also { user ->
        val id = (users().maxOf { it.text("id").toInt() } + 1).toString()
        user.addProperty("id", id)
        user.add("email", body["email"])
        user.add("username", body["email"])
        user.add("password", body["password"])
        user.add("profile", JsonObject().apply {
            addProperty("id", id)
            add("email", body["email"])
            add("billing", JsonObject())
        })
        data["users"].asJsonArray.add(user)
    }

    /**
     * The page of a list that the query's page and per_page name, or the whole answer.
     */
    private fun page(answer: JsonElement, query: (String) -> String?): JsonElement {
        val page = query("page")?.toInt() ?: return answer
        val size = query("per_page")?.toInt() ?: 10
        return JsonArray().apply { answer.asJsonArray.drop((page - 1) * size).take(size).forEach { add(it) } }
    }

    private fun ok(answer: JsonElement) = MockResponse().setBody(answer.toString())

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun refuse(code: Int, text: String) = ok(message(text)).setResponseCode(code)
}
