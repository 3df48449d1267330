/*
 * Lists logins in a `RecyclerView`. Each row is bound to its login and to the shared view model,
 * so row actions can call into it. `setLogins` replaces the whole list, and `loggedOut` removes
 * one entry.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.TooManyDevicesScreenLoginItemBinding
import `in`.nortafen.android.models.Login

class TooManyDevicesScreenAdapter(private val vm: TooManyDevicesScreenViewModel) : RecyclerView.Adapter<TooManyDevicesScreenAdapter.LoginViewHolder>() {
    /**
     * The list starts empty, so the adapter shows zero rows until the first fetch succeeds.
     */
    private var logins: MutableList<Login> = ArrayList()
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LoginViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<TooManyDevicesScreenLoginItemBinding>(layoutInflater, R.layout.too_many_devices_screen_login_item, viewGroup, false)
        return LoginViewHolder(binding)
    }

    override fun onBindViewHolder(postViewHolder: LoginViewHolder, i: Int) {
        postViewHolder.bind(logins[i], vm)
    }

    override fun getItemCount(): Int {
        return logins.size
    }

    fun setLogins(logins: ArrayList<Login>) {
        // The passed list is stored as it is, not copied, so later removals also change the
        // caller's list.
        this.logins = logins
        notifyDataSetChanged()
    }

    fun loggedOut(login: Login?) {
        if (login != null) {
            // `remove` matches by `equals`. If nothing matches, the list stays as it is but is
            // still redrawn.
            logins.remove(login)
            notifyDataSetChanged()
        }
    }

    class LoginViewHolder(var binding: TooManyDevicesScreenLoginItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(login: Login, vm: TooManyDevicesScreenViewModel) {
            binding.login = login
            binding.vm = vm
            // This applies the bound values at once, so a recycled row does not briefly show the
            // previous login.
            binding.executePendingBindings()
        }

    }
}
