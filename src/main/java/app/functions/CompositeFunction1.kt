/*
 * Runs one of a fixed set of single-input operations, chosen by the integer kind given at
 * construction, on each invoke. Each branch casts its input to the type it expects, so a wrong
 * input type raises ClassCastException. The branches cover component-reference lookup, reads and
 * deletes through a SQLite connection or statement on the apps, auths, dns, pools, servers and
 * settings tables, registering JSON element descriptors, formatting a JSON map entry, random
 * numbers, unwrapping a Context, and walking navigation entries and views. Apart from kind, no
 * state is kept between calls.
 */
package app.functions

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewParent
import androidx.room.util.getColumnIndexOrThrow
import collectionutil.ListBuilders
import com.rg.nomadvpn.model.ApplicationEntity
import com.rg.nomadvpn.model.DnsEntity
import com.rg.nomadvpn.model.SettingEntity
import core.ConfigError
import descriptors.DescriptorBuilder
import elements.ClassElement
import kotlin.jvm.functions.Function1
import java.lang.ref.WeakReference
import kotlin.random.Random
import json.BlockWrapper
import json.JsonValue
import jsonutil.JsonStrings
import lists.IntList
import navigation.NavController
import navigation.NavEntry
import navigation.NavEntryChild
import navigation.R
import navigation.StateHolder
import refs.RefCheck
import reflect.KClassRef
import sequences.IterableSource
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import support.ConfigSource
import support.ElementDescriptor

/**
 * Any kind not matched by a branch, including negative values, falls through to the final branch,
 * which reads a navigation controller tag from a View.
 */
class CompositeFunction1(val kind: Int) : Function1<Any?, Any?>
{
    /**
     * The source argument is not used; such an instance has kind 12, so every invoke throws
     * ConfigError.
     */
    constructor(source: ConfigSource) : this(12)

    override fun invoke(input: Any?): Any? {
        return when (kind)
        {
            // The declared component is tried first, and a new ComponentRefImpl is built only when
            // RefCheck.isSupported accepts the class; otherwise the result is null.
            0 -> { val clazz = input as KClassRef; var ref: ComponentRef? = ComponentLookup.declaredComponent(clazz); if (ref == null) { ref = if (RefCheck.isSupported(clazz)) ComponentRefImpl(clazz) else null }; ref }
            // A null ref stays null and is never passed to ComponentLookup.nullable.
            1 -> { val clazz = input as KClassRef; var ref: ComponentRef? = ComponentLookup.declaredComponent(clazz); if (ref == null) { ref = if (RefCheck.isSupported(clazz)) ComponentRefImpl(clazz) else null }; if (ref != null) ComponentLookup.nullable(ref) else null }
            // Columns are looked up by name before the first step, so a missing column throws
            // before any row is read. Each row becomes a new ApplicationEntity, and a nonzero
            // status becomes true. An empty table gives an empty list, and the finally block
            // closes the statement even when reading throws.
            2 -> { val statement = (input as SqliteConnection).prepare("SELECT * FROM apps WHERE type = 1 ORDER BY appName ASC"); try { val idIndex = getColumnIndexOrThrow(statement, "id"); val packageNameIndex = getColumnIndexOrThrow(statement, "packageName"); val appNameIndex = getColumnIndexOrThrow(statement, "appName"); val typeIndex = getColumnIndexOrThrow(statement, "type"); val statusIndex = getColumnIndexOrThrow(statement, "status"); val result = ArrayList<ApplicationEntity>(); while (statement.step()) { val entity = ApplicationEntity(); entity.setId(statement.getLong(idIndex)); entity.setPackageName(if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)); entity.setAppName(if (statement.isNull(appNameIndex)) null else statement.getText(appNameIndex)); entity.setType(statement.getLong(typeIndex).toInt()); entity.setStatus((statement.getLong(statusIndex)).toInt() != 0); result.add(entity) }; result } finally { statement.close() } }
            // Same mapping as branch 2, but for rows with type 0.
            3 -> { val statement = (input as SqliteConnection).prepare("SELECT * FROM apps WHERE type = 0 ORDER BY appName ASC"); try { val idIndex = getColumnIndexOrThrow(statement, "id"); val packageNameIndex = getColumnIndexOrThrow(statement, "packageName"); val appNameIndex = getColumnIndexOrThrow(statement, "appName"); val typeIndex = getColumnIndexOrThrow(statement, "type"); val statusIndex = getColumnIndexOrThrow(statement, "status"); val result = ArrayList<ApplicationEntity>(); while (statement.step()) { val entity = ApplicationEntity(); entity.setId(statement.getLong(idIndex)); entity.setPackageName(if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)); entity.setAppName(if (statement.isNull(appNameIndex)) null else statement.getText(appNameIndex)); entity.setType(statement.getLong(typeIndex).toInt()); entity.setStatus((statement.getLong(statusIndex)).toInt() != 0); result.add(entity) }; result } finally { statement.close() } }
            // Parameter indexes start at 1, so this binds the single placeholder to 1 and returns
            // only rows with status 1. There is no ORDER BY clause, so the row order is not fixed.
            4 -> { val statement = (input as SqliteConnection).prepare("SELECT * FROM apps WHERE status = ?"); try { statement.bindLong(1, 1); val idIndex = getColumnIndexOrThrow(statement, "id"); val packageNameIndex = getColumnIndexOrThrow(statement, "packageName"); val appNameIndex = getColumnIndexOrThrow(statement, "appName"); val typeIndex = getColumnIndexOrThrow(statement, "type"); val statusIndex = getColumnIndexOrThrow(statement, "status"); val result = ArrayList<ApplicationEntity>(); while (statement.step()) { val entity = ApplicationEntity(); entity.setId(statement.getLong(idIndex)); entity.setPackageName(if (statement.isNull(packageNameIndex)) null else statement.getText(packageNameIndex)); entity.setAppName(if (statement.isNull(appNameIndex)) null else statement.getText(appNameIndex)); entity.setType(statement.getLong(typeIndex).toInt()); entity.setStatus((statement.getLong(statusIndex)).toInt() != 0); result.add(entity) }; result } finally { statement.close() } }
            // A single step runs the delete, and the branch returns null however many rows are
            // removed.
            5 -> { val statement = (input as SqliteConnection).prepare("DELETE FROM auths"); try { statement.step() } finally { statement.close() }; null }
            // sortId and ping are read as Long and cut to Int. The four text columns become null
            // when SQL NULL, and rows come back in sortId order.
            6 -> { val statement = (input as SqliteConnection).prepare("SELECT * FROM dns ORDER BY sortId"); try { val idIndex = getColumnIndexOrThrow(statement, "id"); val sortIdIndex = getColumnIndexOrThrow(statement, "sortId"); val imageIndex = getColumnIndexOrThrow(statement, "image"); val nameIndex = getColumnIndexOrThrow(statement, "name"); val pingIndex = getColumnIndexOrThrow(statement, "ping"); val dnsOneIndex = getColumnIndexOrThrow(statement, "dnsOne"); val dnsTwoIndex = getColumnIndexOrThrow(statement, "dnsTwo"); val result = ArrayList<DnsEntity>(); while (statement.step()) { val entity = DnsEntity(); entity.setId(statement.getLong(idIndex)); entity.setSortId(statement.getLong(sortIdIndex).toInt()); entity.setImage(if (statement.isNull(imageIndex)) null else statement.getText(imageIndex)); entity.setName(if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)); entity.setPing(statement.getLong(pingIndex).toInt()); entity.setDnsOne(if (statement.isNull(dnsOneIndex)) null else statement.getText(dnsOneIndex)); entity.setDnsTwo(if (statement.isNull(dnsTwoIndex)) null else statement.getText(dnsTwoIndex)); result.add(entity) }; result } finally { statement.close() } }
            7 -> { val statement = (input as SqliteConnection).prepare("DELETE FROM dns"); try { statement.step() } finally { statement.close() }; null }
            8 -> { val statement = (input as SqliteConnection).prepare("DELETE FROM pools"); try { statement.step() } finally { statement.close() }; null }
            9 -> { val statement = (input as SqliteConnection).prepare("DELETE FROM servers"); try { statement.step() } finally { statement.close() }; null }
            // Only the first row is mapped, so extra rows are ignored and an empty table returns
            // null.
            10 -> { var result: Any? = null; val statement = (input as SqliteConnection).prepare("SELECT * FROM settings"); try { val idIndex = getColumnIndexOrThrow(statement, "id"); val protocolIndex = getColumnIndexOrThrow(statement, "protocol"); val poolOpenIndex = getColumnIndexOrThrow(statement, "poolOpen"); val dnsIndex = getColumnIndexOrThrow(statement, "dns"); val adTimeIndex = getColumnIndexOrThrow(statement, "adTime"); val sheduleTimeIndex = getColumnIndexOrThrow(statement, "sheduleTime"); val balancerUrlIndex = getColumnIndexOrThrow(statement, "balancerUrl"); if (statement.step()) { val entity = SettingEntity(); entity.setId(statement.getLong(idIndex)); entity.setProtocol(statement.getLong(protocolIndex).toInt()); entity.setPoolOpen(statement.getLong(poolOpenIndex).toInt()); entity.setDns(statement.getLong(dnsIndex).toInt()); entity.setAdTime(statement.getLong(adTimeIndex)); entity.setSheduleTime(statement.getLong(sheduleTimeIndex)); entity.setBalancerUrl(if (statement.isNull(balancerUrlIndex)) null else statement.getText(balancerUrlIndex)); result = entity } } finally { statement.close() }; result }
            // EXISTS yields 0 or 1 in column 0, so the result is true only when settings has at
            // least one row. If step returns false, the result is false without reading the
            // column.
            11 -> { val statement = (input as SqliteConnection).prepare("SELECT EXISTS(SELECT * FROM settings)"); try { statement.step() && (statement.getLong(0)).toInt() != 0 } finally { statement.close() } }
            12 -> throw ConfigError()
            // The result is whether a row was produced. The statement is not closed here, so the
            // caller keeps ownership of it.
            13 -> (input as SqliteStatement).step()
            // Column 0 of every remaining row is read as an Int, in row order. This branch also
            // leaves the statement open.
            14 -> { val statement = input as SqliteStatement; val values = IntList(); while (statement.step()) { values.add(statement.getLong(0).toInt()) }; ListBuilders.build(values) }
            // Registers five named elements in this order on the builder and returns Unit.
            15 -> { val builder = input as DescriptorBuilder; DescriptorBuilder.element(builder, "JsonPrimitive", BlockWrapper(ElementDescriptor(3))); DescriptorBuilder.element(builder, "JsonNull", BlockWrapper(ElementDescriptor(4))); DescriptorBuilder.element(builder, "JsonLiteral", BlockWrapper(ElementDescriptor(5))); DescriptorBuilder.element(builder, "JsonObject", BlockWrapper(ElementDescriptor(6))); DescriptorBuilder.element(builder, "JsonArray", BlockWrapper(ElementDescriptor(7))); Unit }
            // The key is written through JsonStrings.quoteAppendTo, then a colon, then the value's
            // toString; a null value is appended as the text null.
            16 -> { val entry = input as Map.Entry<*, *>; val key = entry.key as String; val value = entry.value as JsonValue?; val builder = StringBuilder(); JsonStrings.quoteAppendTo(builder, key); builder.append(':').append(value).toString() }
            // Never yields a value: null fails the null check, anything else the cast
            17 -> input as Nothing
            18 -> (input as IterableSource).iterator()
            // Random value in [65536, 2147483648)
            19 -> Random.Default.nextInt(2147418112) + 65536
            // Returns the input unchanged.
            20 -> input
            // Returns a Boolean and never casts the input.
            21 -> input == null
            // A non-ClassElement or null input gives null instead of throwing.
            22 -> input as? ClassElement
            // Unwraps only one level; a Context that is not a ContextWrapper gives null.
            23 -> { val context = input as Context; if (context is ContextWrapper) context.baseContext else null }
            // Same as branch 23.
            24 -> { val context = input as Context; if (context is ContextWrapper) context.baseContext else null }
            // Ignores the input and builds a new StateHolder on every call.
            25 -> StateHolder()
            26 -> (input as NavEntry).parent
            // Only a NavEntryChild is searched, for the node at its start destination id; any
            // other entry gives null.
            27 -> { val entry = input as NavEntry; if (entry is NavEntryChild) entry.findNode(entry.impl.startDestinationId) else null }
            // A parent that is not a View, such as the top of the hierarchy, gives null.
            28 -> { val parent: ViewParent? = (input as View).parent; parent as? View }
            else -> { val tag = (input as View).getTag(R.id.nav_controller_view_tag); if (tag is WeakReference<*>) tag.get() as NavController? else tag as? NavController }
        }
    }
}
