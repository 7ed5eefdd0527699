package com.rg.nomadvpn.db

import androidx.fragment.app.f0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.s_2
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2
import com.rg.nomadvpn.model.PoolEntity
import com.rg.nomadvpn.model.ServerEntity
import ea.l_2
import t1.h
import v1.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class CompositeInvoker(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val kind: Int,
) : l_2<Any?, Any?> {
  public override fun invoke(input: Any?): Any? {
    // Kind 0 inserts a pool with its servers. Every other kind value takes the fragment branch.
    when (this.kind) {
      0 -> {
        val dao: PoolDaoImpl = first as PoolDaoImpl
        val pool: PoolEntity = second as PoolEntity
        val servers: ArrayList<*> = third as ArrayList<*>
        val database: MyApplicationDatabase_Impl = dao.database as MyApplicationDatabase_Impl
        // The pool is inserted first because its returned id becomes poolId on every server. An
        // empty server list inserts only the pool.
        val poolId: Long = a.a_2.r(database, false, true, InsertTask(4, dao, pool)) as Long
        for (server in servers) {
          val entity: ServerEntity = server as ServerEntity
          // This mutates the caller's ServerEntity objects in place.
          entity.poolId = poolId
          a.a_2.r(database, false, true, InsertTask(3, dao, entity)) as Long
        }
        return q9.w_2.a
      }

      else -> {
        val navigator: g_2 = first as g_2
        val fragment: f0_2 = second as f0_2
        val entry: h = third as h
        val owner: x_2? = input as x_2?
        val pendingOps: ArrayList<*> = navigator.g
        var containsTag: Boolean = false
        for (op in pendingOps) {
          if ((op as q9.h<*, *>).b == fragment.tag) {
            containsTag = true
            break
          }
        }
        // An observer is added only when an owner is given and no pending entry already has this
        // fragment's tag.
        if (owner != null && !containsTag) {
          val lifecycle: s_2 = fragment.viewLifecycleOwner.lifecycle
          // Nothing is added while the view lifecycle is below CREATED.
          if (lifecycle.currentState.compareTo(r_2.CREATED) >= 0) {
            lifecycle.addObserver(navigator.i.invoke(entry) as w_2)
          }
        }
        return q9.w_2.a
      }
    }
  }
}
