/*
 * Runs the Struts portal routes end to end as a signed-in user, checking the JSON, page forwards
 * and action state that each route produces. Before each test the session is signed in as tester.
 * Every call goes through run, which ends the previous execution and binds a fresh action context,
 * so one test can run many routes in one session. Helpers build components and a category, portal
 * and component tree through the routes themselves, then read ids back from the returned entity.
 * Each test uses its own titles or keys, so its filtered grids see only its own rows.
 */
package com.pellatra.portal.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.portal.domain.Componentdef;
import com.pellatra.portal.domain.Portal;
import com.pellatra.web.WebSupport;

import java.util.List;
import java.util.Map;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStackFactory;

import org.apache.struts2.json.JSONUtil;
import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Before;
import org.junit.Test;

/**
 * The routes of struts.xml, as a signed-in user.
 */
@SuppressWarnings("unchecked")
public class PortalRoutesTest extends StrutsJUnit4TestCase<Object> {
	/**
	 * Static so it outlives the per-test instances. The console portal is then built once for all
	 * tests of the class that ask for it.
	 */
	private static String consoleComponentDefId;

	@Before
	public void signIn() {
		// The session attribute is set before any route runs, so every action sees a current user.
		signIn("tester");
	}

	private void signIn(String user) {
		// Overwrites the session's user, so later runs in this test act as this user.
		request.getSession().setAttribute(WebSupport.LOGIN_USER, new LoginUser(user, user));
	}

	/** Runs route with the parameters name, value, ... in a new request, with a new value stack, of the same session. */
	private String run(String route, String... params) throws Exception {
		// Ends the previous action's execution so that a second executeAction in the same test can
		// run.
		finishExecution();
		// Binds a new action context around a new value stack, so the previous run's stack is not
		// reused.
		ActionContext.of(container.getInstance(ValueStackFactory.class).createValueStack().getContext()).bind();
		// Parameters come in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return executeAction("/portal/" + route);
	}

	private Map<String, Object> json(String route, String... params) throws Exception {
		// JSONUtil gives numbers back as Long, which is why totals are compared with 1L and 0L.
		return (Map<String, Object>) JSONUtil.deserialize(run(route, params));
	}

	private List<Map<String, Object>> rows(String route, String... params) throws Exception {
		return (List<Map<String, Object>>) json(route, params).get("rows");
	}

	private static Object get(Map<String, Object> json, String object, String field) {
		// Throws if the named object is missing from the answer.
		return ((Map<String, Object>) json.get(object)).get(field);
	}

	private String addComponent(String title, String pstate) throws Exception {
		// Url and icon are derived from the title, so for example "view" gives "/view" and
		// "icon-view". The id of the saved entity is read from the answer.
		return (String) get(json("component_addSubmit", "entity.title", title, "entity.url", "/" + title, "entity.iconclass", "icon-" + title,
				"entity.pstate", pstate), "entity", "id");
	}

	/** A category, a portal keyed key under it and a component node under the portal: their ids. */
	private String[] tree(String key) throws Exception {
		// Type "1" makes a category at the top.
		String category = (String) get(json("portaltree_addSubmit", "entity.type", "1", "entity.name", "cat " + key), "entity", "id");
		// Type "2" makes a portal. It has two columns and two widths in "300,400", the count the
		// add route accepts.
		String portal = (String) get(json("portaltree_addSubmit", "entity.type", "2", "entity.name", "portal " + key, "entity.parentid", category,
				"portal.keystr", key, "portal.colnum", "2", "portal.colwidth", "300,400"), "entity", "id");
		// The component node gets sort "0".
		return new String[] { category, portal, componentNode(portal, "box " + key, "c" + key, "0") };
	}

	/** A component node named name, sorted sort, under portal, on a new component titled title: its id. */
	private String componentNode(String portal, String name, String title, String sort) throws Exception {
		// Type "3" makes a component node on a new usable component (pstate "1") that is openable,
		// closable and collapsible, 300 wide and 200 high. The parameter name
		// "componentDef.heitgh" is used as it stands.
		return (String) get(json("portaltree_addSubmit", "entity.type", "3", "entity.name", name, "entity.sort", sort, "entity.parentid", portal,
				"componentDef.componentid", addComponent(title, "1"), "componentDef.openable", "1", "componentDef.closable", "1",
				"componentDef.collapsible", "1", "componentDef.width", "300", "componentDef.heitgh", "200"), "entity", "id");
	}

	@Test
	public void componentQueryallLabelsPstate() throws Exception {
		// A component with pstate "0". The grid must show its label, not the raw value.
		addComponent("qa", "0");
		Map<String, Object> grid = json("component_queryall", "rule.TITLE", "qa");
		assertEquals(1L, grid.get("total"));
		assertEquals("禁用", ((List<Map<String, Object>>) grid.get("rows")).get(0).get("PSTATE"));
	}

	@Test
	public void componentQueryChooseKeepsOnlyUsable() throws Exception {
		addComponent("choose", "0");
		// Two components share the title, and only the one with pstate "1" may be chosen.
		String usable = addComponent("choose", "1");
		List<Map<String, Object>> rows = rows("component_queryChoose", "rule.TITLE", "choose");
		assertEquals(1, rows.size());
		assertEquals(usable, rows.get(0).get("ID"));
	}

	@Test
	public void componentAddSubmitStampsTheUser() throws Exception {
		Map<String, Object> added = json("component_addSubmit", "entity.title", "add", "entity.url", "/add", "entity.pstate", "1");
		// "TRUE" marks a successful commit. The creator and the last editor are the signed-in
		// tester.
		assertEquals("TRUE", get(added, "pageset", "commitType"));
		assertEquals("tester", get(added, "entity", "cuser"));
		assertEquals("tester", rows("component_queryall", "rule.TITLE", "add").get(0).get("EUSERNAME"));
	}

	@Test
	public void componentEditSubmitCopiesFieldsOrReportsFailure() throws Exception {
		String id = addComponent("edit", "1");
		Map<String, Object> edited = json("component_editSubmit", "entity.id", id, "entity.title", "edited", "entity.url", "/e", "entity.pstate", "0");
		assertEquals("TRUE", get(edited, "pageset", "commitType"));
		assertEquals("/e", rows("component_queryall", "rule.ID", id).get(0).get("URL"));

		// An unknown id must come back as "FALSE" with a message rather than as an error page.
		Map<String, Object> failed = json("component_editSubmit", "entity.id", "missing", "entity.title", "x");
		assertEquals("FALSE", get(failed, "pageset", "commitType"));
		assertNotNull(get(failed, "pageset", "message"));
	}

	@Test
	public void componentDelSubmitDeletesEachId() throws Exception {
		// Both ids go in one comma-separated ids parameter, and both rows must be removed.
		String ids = addComponent("del", "1") + "," + addComponent("del", "0");
		json("component_delSubmit", "ids", ids);
		assertEquals(0L, json("component_queryall", "rule.TITLE", "del").get("total"));
	}

	@Test
	public void componentViewLoadsTheEntity() throws Exception {
		String id = addComponent("view", "1");
		// With pageType "0" the route only loads the entity, which is read from the action.
		run("component_view", "ids", id, "pageset.pageType", "0");
		assertEquals("view", ((ComponentAction) getAction()).getEntity().getTitle());
	}

	@Test
	public void forSendRoutesShowTheirPages() throws Exception {
		run("component_forSend");
		assertEquals("/WEB-INF/pages/componentList.jsp", response.getForwardedUrl());
		run("portaltree_forSend");
		assertEquals("/WEB-INF/pages/portaltreeLayout.jsp", response.getForwardedUrl());
	}

	@Test
	public void gridNamesThatAreNotPlainColumnsStayOutOfTheSql() throws Exception {
		// The injected rule name and the sort "TITLE;" are not plain word-character names. They
		// must be dropped, so the total must match the unfiltered one. The order "x" is neither
		// asc nor desc.
		addComponent("plain", "1");
		Object all = json("component_queryall", "rows", "1000").get("total");
		assertEquals(all, json("component_queryall", "rows", "1000", "rule.TITLE) OR (1", "1", "sort", "TITLE;", "order", "x").get("total"));
	}

	@Test
	public void portaltreeQueryallShowsRootsOrTheFilteredChildren() throws Exception {
		String[] ids = tree("QUERY");
		// No rule lists the roots. Asking for 1000 rows lets the new category be found among the
		// rest.
		List<Map<String, Object>> roots = rows("portaltree_queryall", "rows", "1000");
		assertEquals("分类", roots.stream().filter(r -> r.get("ID").equals(ids[0])).findFirst().get().get("TYPE"));
		List<Map<String, Object>> children = rows("portaltree_queryall", "rule.PARENTID", ids[0]);
		assertEquals(ids[1], children.get(0).get("ID"));
		assertEquals("门户", children.get(0).get("TYPE"));
	}

	@Test
	public void portaltreeAddSubmitAddsEachKindOrReportsFailure() throws Exception {
		String[] ids = tree("ADD");
		Map<String, Object> component = rows("portaltree_queryall", "rule.PARENTID", ids[1]).get(0);
		assertEquals(ids[2], component.get("ID"));
		assertEquals("组件", component.get("TYPE"));
		assertNotNull(component.get("COMPONENTDEFID"));
		assertNotNull(rows("portaltree_queryall", "rule.ID", ids[1]).get(0).get("PORTALDEFID"));

		// Three columns with one width must fail with the message the service uses for that
		// mismatch.
		Map<String, Object> failed = json("portaltree_addSubmit", "entity.type", "2", "entity.name", "bad", "portal.keystr", "BAD", "portal.colnum", "3",
				"portal.colwidth", "300");
		assertEquals("FALSE", get(failed, "pageset", "commitType"));
		assertEquals("列数或列宽度录入有误！", get(failed, "pageset", "message"));
	}

	@Test
	public void portaltreeViewLoadsParentAndDefinitions() throws Exception {
		String[] ids = tree("VIEW");
		// Viewing a component node must also load its parent portal node, its definition and its
		// component. The url "/cVIEW" comes from the title "cVIEW".
		run("portaltree_view", "ids", ids[2], "pageset.pageType", "0");
		PortaltreeAction view = (PortaltreeAction) getAction();
		assertEquals("portal VIEW", view.getParent().getName());
		assertEquals(300, view.getComponentDef().getWidth());
		assertEquals("/cVIEW", view.getComponent().getUrl());
		// Viewing a portal node loads its portal definition.
		run("portaltree_view", "ids", ids[1], "pageset.pageType", "0");
		assertEquals("VIEW", ((PortaltreeAction) getAction()).getPortal().getKeystr());
	}

	@Test
	public void portaltreeEditSubmitEditsEachKind() throws Exception {
		String[] ids = tree("EDIT");
		// Each kind of node is edited with the fields of its own type.
		json("portaltree_editSubmit", "entity.id", ids[0], "entity.type", "1", "entity.name", "cat edited");
		json("portaltree_editSubmit", "entity.id", ids[1], "entity.type", "2", "entity.name", "portal edited", "portal.keystr", "EDITED",
				"portal.colnum", "1", "portal.colwidth", "900");
		json("portaltree_editSubmit", "entity.id", ids[2], "entity.type", "3", "entity.name", "box edited", "entity.parentid", ids[1],
				"componentDef.componentid", addComponent("other", "1"), "componentDef.width", "10", "componentDef.heitgh", "20");
		assertEquals("cat edited", rows("portaltree_queryall", "rule.ID", ids[0]).get(0).get("NAME"));
		// The changes are read back with pageType "2", for the portal's widths and for the new
		// component of the component node.
		run("portaltree_view", "ids", ids[1], "pageset.pageType", "2");
		assertEquals("900", ((PortaltreeAction) getAction()).getPortal().getColwidth());
		run("portaltree_view", "ids", ids[2], "pageset.pageType", "2");
		assertEquals("/other", ((PortaltreeAction) getAction()).getComponent().getUrl());
	}

	@Test
	public void portaltreeDelSubmitDeletesTheCategoryWithItsNodes() throws Exception {
		String[] ids = tree("DEL");
		// Deleting only the category must also remove the portal under it and the portal's
		// component node.
		assertEquals("TRUE", get(json("portaltree_delSubmit", "ids", ids[0]), "pageset", "commitType"));
		assertEquals(0L, json("portaltree_queryall", "rule.PARENTID", ids[1]).get("total"));
		assertEquals(0L, json("portaltree_queryall", "rule.ID", ids[0]).get("total"));
	}

	@Test
	public void portaltreeLoadTreeNodeMarksNodesWithChildrenClosed() throws Exception {
		String[] ids = tree("LOAD");
		// The portal under the category has a component node below it, so it must come back
		// "closed" with the icon "icon-world".
		List<Map<String, Object>> nodes = (List<Map<String, Object>>) JSONUtil.deserialize(run("portaltree_loadTreeNode", "id", ids[0]));
		assertEquals(ids[1], nodes.get(0).get("id"));
		assertEquals("icon-world", nodes.get(0).get("iconCls"));
		assertEquals("closed", nodes.get(0).get("state"));
		// The component node under the portal has nothing below it, so it comes back "open".
		nodes = (List<Map<String, Object>>) JSONUtil.deserialize(run("portaltree_loadTreeNode", "id", ids[1]));
		assertEquals("open", nodes.get(0).get("state"));
	}

	/** The component definition of the console portal, which is made once. */
	private String consoleComponentDef() throws Exception {
		// Built lazily on first use. Every later call returns the same id.
		if (consoleComponentDefId == null) {
			run("portaltree_view", "ids", tree("CONSOLE_PORTAL")[2], "pageset.pageType", "0");
			consoleComponentDefId = ((PortaltreeAction) getAction()).getComponentDef().getId();
		}
		return consoleComponentDefId;
	}

	private String consoleOpenable(String id) throws Exception {
		// Shows the console portal as the current user and looks up one definition's openable flag
		// in it. It returns null when that definition is not on the portal.
		run("farmportal_view");
		for (Componentdef def : ((FarmPortalAction) getAction()).getPortal().getComponentdefs()) {
			if (def.getId().equals(id)) {
				return def.getOpenable();
			}
		}
		return null;
	}

	@Test
	public void farmportalViewShowsTheConsolePortal() throws Exception {
		String id = consoleComponentDef();
		assertEquals("1", consoleOpenable(id));
		Portal portal = ((FarmPortalAction) getAction()).getPortal();
		// Two widths, from the colwidth "300,400" given when the portal was made.
		assertEquals(2, portal.getWidths().size());
		// Added in the order 9, then 8. Sort, not insertion order, must put "sort 8" second to
		// last.
		for (String sort : new String[] { "9", "8" }) {
			componentNode(portal.getNode().getId(), "sort " + sort, "s" + sort, sort);
		}
		run("farmportal_view");
		List<Componentdef> defs = ((FarmPortalAction) getAction()).getPortal().getComponentdefs();
		assertEquals("sort 8", defs.get(defs.size() - 2).getNode().getName());
	}

	@Test
	public void farmportalComponentSetClosesAndOpensForThatUserOnly() throws Exception {
		String id = consoleComponentDef();
		signIn("closer");
		// The answer names the definition that was set.
		assertEquals(id, get(json("farmportal_componentSet", "id", id, "componentExcute.closeis", "1"), "componentdef", "id"));
		// Closing must change only the closer's view. Tester still sees the component as openable,
		// and reopening restores the closer's.
		assertEquals("0", consoleOpenable(id));
		signIn("tester");
		assertEquals("1", consoleOpenable(id));
		signIn("closer");
		json("farmportal_componentSet", "id", id, "componentExcute.closeis", "0");
		assertEquals("1", consoleOpenable(id));
	}
}
