package stubserver

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant

/**
 * Accounts of the stand-in back-end: sign-up, sign-in, logins tracked per device with a limit
 * (too-many-logins), forgot-password OTPs (sent to [outbox] instead of mail or SMS) and password
 * changes. Requests are authorised by the headers TmHeadersHelper sends.
 */
class Accounts(private val backend: StubBackend) {
    class Account(val id: Int, var fullName: String, var email: String, var mobileNumber: String,
                  var countryId: Int, var password: String, val authKey: String)

    class Login(val id: Int, val accountId: Int, val authKey: String, val displayName: String,
                var deviceToken: String?, var lastActiveAt: String, var active: Boolean = true)

    val accounts = mutableListOf<Account>()
    val logins = mutableListOf<Login>()
    /** The last OTP sent to each email address or "countryId:mobile". */
    val outbox = mutableMapOf<String, String>()
    var maxLogins = 2
    /** The users' web site (the user record's subdomain), which item links point into. */
    val site = "http://127.0.0.1"
    private val random = SecureRandom()

    init {
        backend.route("POST", "users/sign_up") { r, _ ->
            val email = r.form["email"].orEmpty().trim()
            val mobile = r.form["mobile_number"].orEmpty().trim()
            when {
                r.form["full_name"].isNullOrBlank() -> failure("Please enter your name")
                email.isEmpty() && mobile.isEmpty() -> failure("Please enter your email or mobile number")
                r.form["password"].orEmpty().length < 6 -> failure("The password must have at least 6 characters")
                email.isNotEmpty() && accounts.any { it.email.equals(email, true) } -> failure("This email is already registered")
                else -> {
                    val account = createAccount(r.form["full_name"]!!, email, mobile,
                        r.form["country_id"]?.toIntOrNull() ?: backend.defaultCountryId, r.form["password"]!!)
                    StubBackend.Reply(200, userJson(account, newLogin(account, r)))
                }
            }
        }
        backend.route("POST", "users/sign_in") { r, _ ->
            val login = r.form["login"].orEmpty().trim()
            val account = accounts.firstOrNull { it.email.equals(login, true) || (it.mobileNumber == login && login.isNotEmpty()) }
            if (account == null || account.password != r.form["password"]) failure("Invalid login or password")
            else StubBackend.Reply(200, userJson(account, newLogin(account, r)))
        }
        backend.route("POST", "users/logout") { r, _ ->
            authorised(r, allowPending = true) { _, login -> login?.active = false; ok("Logged out") }
        }
        backend.route("POST", "auth/logins/legacy-upgrade/create") { r, _ ->
            authorised(r, needLogin = false) { account, _ ->
                val login = newLogin(account, r)
                StubBackend.Reply(200, JsonObject().apply { addProperty("id", login.id); addProperty("loginAuthKey", login.authKey) })
            }
        }
        backend.route("GET", "auth/logins/too-many-logins") { r, _ ->
            authorised(r, allowPending = true) { account, current ->
                val mine = logins.filter { it.accountId == account.id && it.active }
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("title", "You are logged in on ${mine.size} devices; at most $maxLogins are allowed")
                    addProperty("maxLoginsLimitReached", mine.size > maxLogins)
                    add("logins", com.google.gson.JsonArray().apply {
                        mine.forEach { l -> add(JsonObject().apply {
                            addProperty("id", l.id); addProperty("displayName", l.displayName)
                            addProperty("isCurrent", l.id == current?.id); addProperty("lastActiveAt", l.lastActiveAt)
                            addProperty("deviceToken", l.deviceToken)
                        }) }
                    })
                })
            }
        }
        backend.route("DELETE", "auth/logins/too-many-logins/(\\d+)/logout") { r, m ->
            authorised(r, allowPending = true) { account, _ ->
                val target = logins.firstOrNull { it.id == m.groupValues[1].toInt() && it.accountId == account.id }
                if (target == null) backend.error(404, "not_found", "No such login")
                else {
                    target.active = false
                    StubBackend.Reply(200, JsonObject().apply { addProperty("maxLoginsLimitReached", overLimit(account)) })
                }
            }
        }
        backend.route("POST", "auth/logins/too-many-logins/continue") { r, _ ->
            authorised(r, allowPending = true) { account, _ ->
                val over = overLimit(account)
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("maxLoginsLimitReached", over)
                    addProperty("failedTitle", if (over) "Still too many devices" else "")
                    addProperty("failedMessage", if (over) "Log out of another device to continue" else "")
                })
            }
        }
        backend.route("POST", "users/add-device-token.json") { r, _ ->
            authorised(r) { _, login -> login?.deviceToken = r.form["device_token"]; ok("Device token saved") }
        }
        backend.route("POST", "users/forgot-password/generate-email-otp.json") { r, _ ->
            val account = accounts.firstOrNull { it.email.equals(r.form["email"].orEmpty().trim(), true) }
            if (account == null) otpFailure("No account has this email address")
            else { outbox[account.email.lowercase()] = otp(); ok("An OTP has been sent to ${account.email}") }
        }
        backend.route("POST", "users/forgot-password/generate-mobile-otp.json") { r, _ ->
            val account = byMobile(r)
            if (account == null) otpFailure("No account has this mobile number")
            else { outbox[mobileKey(account)] = otp(); ok("An OTP has been sent to ${account.mobileNumber}") }
        }
        backend.route("POST", "users/forgot-password/verify-email-otp.json") { r, _ ->
            val account = accounts.firstOrNull { it.email.equals(r.form["email"].orEmpty().trim(), true) }
            verify(r, account, account?.email?.lowercase(), r.form["email_otp"])
        }
        backend.route("POST", "users/forgot-password/verify-mobile-otp.json") { r, _ ->
            val account = byMobile(r)
            verify(r, account, account?.let { mobileKey(it) }, r.form["mobile_number_otp"])
        }
        backend.route("PUT", "users/reset-password") { r, _ ->
            authorised(r) { account, _ -> setPassword(account, r.form["user[password]"]) }
        }
        backend.route("PUT", "user/update_password") { r, _ ->
            authorised(r) { account, _ ->
                if (account.password != r.form["user[current_password]"]) failure("The current password is wrong")
                else setPassword(account, r.form["user[password]"])
            }
        }
    }

    /** Runs [block] for the account and login that the request's headers name, or answers the error code the app handles. */
    fun authorised(r: StubBackend.Request, allowPending: Boolean = false, needLogin: Boolean = true,
                   block: (Account, Login?) -> StubBackend.Reply): StubBackend.Reply {
        val account = accounts.firstOrNull { it.id.toString() == r.headers["X-tm-user-id"] }
        if (account == null || account.authKey != r.headers["X-tm-auth-key"]) {
            return backend.error(401, "invalid_login", "Please log in again")
        }
        val login = logins.firstOrNull { it.id.toString() == r.headers["X-tm-login-id"] && it.accountId == account.id }
        if (needLogin && (login == null || login.authKey != r.headers["X-tm-login-auth-key"])) {
            return backend.error(401, "incorrect_auth_key", "Please log in again")
        }
        if (login != null && !login.active) return backend.error(401, "logged_out", "This device has been logged out")
        if (login != null && !allowPending && overLimit(account) && isNewest(login)) {
            return backend.error(403, "too_many_logins", "You are logged in on too many devices")
        }
        login?.lastActiveAt = Instant.now().toString()
        return block(account, login)
    }

    fun createAccount(fullName: String, email: String, mobileNumber: String, countryId: Int, password: String) =
        Account(accounts.size + 1, fullName, email, mobileNumber, countryId, password, token()).also { accounts += it }

    fun createLogin(account: Account, displayName: String, deviceToken: String? = null) =
        Login(logins.size + 1, account.id, token(), displayName, deviceToken, Instant.now().toString()).also { logins += it }

    private fun overLimit(account: Account) = logins.count { it.accountId == account.id && it.active } > maxLogins

    // While the account is over the limit, only its newest logins (beyond the limit) are held back.
    private fun isNewest(login: Login) =
        logins.filter { it.accountId == login.accountId && it.active }.sortedBy { it.id }.drop(maxLogins).any { it.id == login.id }

    private fun newLogin(account: Account, r: StubBackend.Request): Login {
        val device = listOf(r.headers["X-tm-platform"], r.headers["X-tm-app-version"]).filter { !it.isNullOrEmpty() }
        return createLogin(account, device.joinToString(" ").ifEmpty { "Unknown device" },
            r.headers["X-tm-device-token"] ?: r.form["device_token"])
    }

    private fun verify(r: StubBackend.Request, account: Account?, key: String?, otp: String?): StubBackend.Reply =
        if (account == null || key == null || outbox[key] == null || outbox[key] != otp) otpFailure("The OTP is wrong")
        else {
            outbox.remove(key)
            StubBackend.Reply(200, userJson(account, newLogin(account, r)))
        }

    private fun setPassword(account: Account, password: String?): StubBackend.Reply =
        if (password.orEmpty().length < 6) failure("The password must have at least 6 characters")
        else { account.password = password!!; ok("Password changed") }

    private fun byMobile(r: StubBackend.Request) = accounts.firstOrNull {
        it.mobileNumber == r.form["mobile_number"].orEmpty().trim() && it.countryId.toString() == r.form["country_id"]
    }

    private fun mobileKey(account: Account) = "${account.countryId}:${account.mobileNumber}"

    fun userJson(account: Account, login: Login?) = JsonObject().apply {
        addProperty("id", account.id); addProperty("full_name", account.fullName)
        addProperty("email", account.email); addProperty("mobile_number", account.mobileNumber)
        addProperty("auth_key", account.authKey); addProperty("subdomain", site)
        login?.let { addProperty("login_id", it.id); addProperty("login_auth_key", it.authKey) }
        val image = backend.profile.imageJson(backend.profile.profileImage(account))
        add("profile_image", image); add("profile_image_thumb_url", image.get("small_image_url"))
    }

    private fun ok(message: String) = StubBackend.Reply(200, JsonObject().apply { addProperty("message", message) })

    private fun failure(message: String) = backend.error(422, "invalid_request", message)

    private fun otpFailure(message: String) = StubBackend.Reply(422, JsonObject().apply { addProperty("error", message) })

    private fun otp() = (100000 + random.nextInt(900000)).toString()

    private fun token() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
