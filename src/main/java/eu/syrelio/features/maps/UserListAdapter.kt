/*
 * Spinner adapter that shows one row per user and, when showHeaderRow is set, one extra header row
 * after the last user. getItemViewType maps a position to a row kind and both view methods inflate
 * a fresh binding for it, ignoring convertView. Drop-down rows use the inflater from
 * ThemedSpinnerAdapter.Helper, so they follow the theme passed to setDropDownViewTheme, while
 * closed rows use the parent's context.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.ThemedSpinnerAdapter
import app.binding.NavigationHeaderBinding
import app.binding.SimpleLinearLayoutBinding
import eu.syrelio.api.model.user.User

class UserListAdapter(
    context: Context,
) : BaseAdapter(), ThemedSpinnerAdapter {
    /**
     * Holds the drop-down theme and supplies the matching inflater; both theme methods delegate to
     * it.
     */
    private val dropDownHelper = ThemedSpinnerAdapter.Helper(context)

    /**
     * Every assignment refreshes attached views, even when the new list equals the old one.
     */
    var users: List<User> = emptyList()
        set(newUsers) {
            field = newUsers
            notifyDataSetChanged()
        }

    var showHeaderRow = true

    /**
     * No users gives 0 rows even with the header enabled; for example 3 users with the header
     * gives 4 rows, positions 0–2 users and 3 the header.
     */
    override fun getCount(): Int {
        return when {
            users.isEmpty() -> 0
            else -> users.size + if (showHeaderRow) 1 else 0
        }
    }

    /**
     * Returns the position itself, not a User; callers index users with it.
     */
    override fun getItem(pos: Int): Any {
        return pos
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getDropDownView(pos: Int, convertView: View?, parent: ViewGroup): View {
        val view = when (getItemViewType(pos)) {
            USER_ROW -> {
                val inflater = dropDownHelper.getDropDownViewInflater()
                createUserView(pos, parent, inflater)
            }
            HEADER_ROW -> {
                val inflater = dropDownHelper.getDropDownViewInflater()
                createHeaderView(parent, inflater)
            }
            else -> throw IllegalArgumentException()
        }

        return view
    }

    override fun getDropDownViewTheme(): Resources.Theme? {
        return dropDownHelper.getDropDownViewTheme()
    }

    /**
     * With showHeaderRow false, getCount stops at users.size, so the header position is never
     * requested.
     */
    override fun getItemViewType(position: Int): Int {
        // The header row follows the last user
        return when {
            position < users.size -> USER_ROW
            position == users.size -> HEADER_ROW
            else -> throw IllegalArgumentException("$position not valid with ${users.size} users")
        }
    }

    /**
     * A new binding is inflated on every call; recycled views are not reused.
     */
    override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
        val view = when (getItemViewType(pos)) {
            USER_ROW -> {
                val inflater = LayoutInflater.from(parent.context)
                createUserView(pos, parent, inflater)
            }
            HEADER_ROW -> {
                val inflater = LayoutInflater.from(parent.context)
                createHeaderView(parent, inflater)
            }
            else -> throw IllegalArgumentException()
        }

        return view
    }

    override fun setDropDownViewTheme(theme: Resources.Theme?) {
        dropDownHelper.setDropDownViewTheme(theme)
    }

    private fun createHeaderView(parent: ViewGroup, inflater: LayoutInflater): View {
        val binding = SimpleLinearLayoutBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * pos is below users.size here, since only USER_ROW positions reach this method.
     */
    private fun createUserView(pos: Int, parent: ViewGroup, inflater: LayoutInflater): View {
        val user = users[pos]
        val binding = NavigationHeaderBinding.inflate(inflater, parent, false)
        val userHeaderView = binding.userHeader
        userHeaderView.setUserData(user)
        return binding.root
    }

    companion object {
        private const val USER_ROW = 2
        private const val HEADER_ROW = 1
    }
}
