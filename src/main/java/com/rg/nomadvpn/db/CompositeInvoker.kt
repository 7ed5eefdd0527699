/*
 * Runs one of two actions chosen by kind, with its inputs held in the three constructor slots and
 * cast on each call. Kind 0 stores a pool and then its servers through blocking database calls,
 * and every other kind attaches a view-lifecycle observer to a fragment.
 */
package com.rg.nomadvpn.db

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rg.nomadvpn.model.PoolEntity
import com.rg.nomadvpn.model.ServerEntity
import androidx.room.util.performBlocking
import navigation.FragmentNavigatorState
import navigation.NavBackStackEntry

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class CompositeInvoker(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val kind: Int,
) : (Any?) -> Any? {
  public override fun invoke(input: Any?): Any? {
    when (this.kind) {
      0 -> {
        val dao: PoolDao = first as PoolDao
        val pool: PoolEntity = second as PoolEntity
        val servers: ArrayList<*> = third as ArrayList<*>
        val database: MyApplicationDatabase_Impl = dao.database
        // The pool is inserted first because its returned row id becomes each server's poolId; an
        // empty server list writes only the pool.
        val poolId: Long = performBlocking(database, false, true, InsertTask(4, dao, pool)) as Long
        for (server in servers) {
          val entity: ServerEntity = server as ServerEntity
          entity.poolId = poolId
          performBlocking(database, false, true, InsertTask(3, dao, entity)) as Long
        }
        return Unit
      }

      else -> {
        val navigator: FragmentNavigatorState = first as FragmentNavigatorState
        val fragment: Fragment = second as Fragment
        val entry: NavBackStackEntry = third as NavBackStackEntry
        val owner: LifecycleOwner? = input as LifecycleOwner?
        val pendingOps: ArrayList<*> = navigator.pendingOps
        var containsTag: Boolean = false
        for (op in pendingOps) {
          // A fragment whose tag matches a pending operation's second value is skipped; a null tag
          // matches a pair whose second value is null.
          if ((op as Pair<*, *>).second == fragment.tag) {
            containsTag = true
            break
          }
        }
        if (owner != null && !containsTag) {
          val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
          if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
            lifecycle.addObserver(navigator.fragmentViewObserver.invoke(entry) as LifecycleObserver)
          }
        }
        return Unit
      }
    }
  }
}
