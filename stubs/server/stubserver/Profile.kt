package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The logged-in user's settings and profile on the stand-in back-end: the current country (kept on
 * the account), the countries the user may switch to, page by page, and profile updates.
 */
class Profile(private val backend: StubBackend) {
    private val gson = Gson()
    var perPage = 10

    init {
        backend.route("GET", "user/settings") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                StubBackend.Reply(200, JsonObject().apply { add("current_country", country(account, account.countryId)) })
            }
        }
        backend.route("GET", "user/settings/countries") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val page = (r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val ids = backend.countries.map { it["id"] as Int }
                StubBackend.Reply(200, JsonObject().apply {
                    addProperty("total_entries", ids.size)
                    add("countries", gson.toJsonTree(ids.drop((page - 1) * perPage).take(perPage).map { country(account, it) }))
                })
            }
        }
        backend.route("PUT", "user/settings/update-current-country") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val id = r.query["country_id"]?.toIntOrNull()
                if (backend.countries.none { it["id"] == id }) backend.error(422, "invalid_request", "No such country")
                else {
                    account.countryId = id!!
                    StubBackend.Reply(200, JsonObject().apply { add("current_country", country(account, id)) })
                }
            }
        }
        backend.route("PUT", "user/profile/update_v_2") { r, _ ->
            backend.accounts.authorised(r) { account, _ ->
                val name = r.form["user[full_name]"].orEmpty().trim()
                val email = r.form["user[email]"].orEmpty().trim()
                when {
                    name.isEmpty() -> backend.error(422, "invalid_request", "Please enter your name")
                    email.isNotEmpty() && backend.accounts.accounts.any { it !== account && it.email.equals(email, true) } ->
                        backend.error(422, "invalid_request", "This email is already registered")
                    else -> {
                        account.fullName = name
                        account.email = email
                        account.mobileNumber = r.form["user[mobile_number]"].orEmpty().trim()
                        r.form["country_id"]?.toIntOrNull()?.let { account.countryId = it }
                        StubBackend.Reply(200, backend.accounts.userJson(account, null))
                    }
                }
            }
        }
    }

    private fun country(account: Accounts.Account, id: Int) =
        gson.toJsonTree(backend.countries.first { it["id"] == id } + ("selected" to (id == account.countryId)))
}
