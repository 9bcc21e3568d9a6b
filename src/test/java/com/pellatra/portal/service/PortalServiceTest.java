/*
 * Checks service rules on portal trees through the beans' transactional proxies, against the
 * database. The proxies and the DAO come from one Spring context that BeanFactory loads once. The
 * count helper counts rows where a column equals a value, and portalCount runs the DAO's total
 * inside a TransactionTemplate. The tests check that a failed portal insert leaves no tree node
 * and no definition. They check that deleting a category removes its portals, component
 * definitions and per-user rows. They also check that closing and opening a component is kept for
 * each user in one row.
 */
package com.pellatra.portal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pellatra.core.auth.domain.LoginUser;
import com.pellatra.core.sql.query.DBRule;
import com.pellatra.core.sql.query.DataQuery;
import com.pellatra.portal.dao.PortalDaoInter;
import com.pellatra.portal.domain.Component;
import com.pellatra.portal.domain.Portaltree;
import com.pellatra.web.spring.BeanFactory;

import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service rules through the transactional proxies, as the actions reach them.
 */
public class PortalServiceTest {
	/**
	 * Fields are made for each test instance, but BeanFactory hands back beans from its single
	 * context.
	 */
	private final PortalServiceInter portals = (PortalServiceInter) BeanFactory.getBean("farm_portal_Portal_ProxyId");
	private final ComponentServiceInter components = (ComponentServiceInter) BeanFactory.getBean("farm_portal_Component_ProxyId");
	private final LoginUser ann = new LoginUser("ann", "Ann");
	private final LoginUser bob = new LoginUser("bob", "Bob");

	static int count(String table, String column, String value) throws Exception {
		// Only ID is selected, and the answer is the total row count, not the size of a page.
		DataQuery query = DataQuery.getInstance(1, "ID", table);
		query.addRule(new DBRule(column, value, "="));
		return query.search().getTotalSize();
	}

	private int portalCount() {
		PortalDaoInter dao = (PortalDaoInter) BeanFactory.getBean("portalDao");
		// The DAO total is read inside a transaction of the transactionManager bean.
		return new TransactionTemplate((PlatformTransactionManager) BeanFactory.getBean("transactionManager"))
				.execute(status -> dao.getAllListNum());
	}

	/** A portal node keyed key with one component node under it; returns the component node. */
	private Portaltree componentNode(String categoryid, String key) {
		Component template = new Component();
		template.setTitle("news");
		template.setUrl("/news");
		template.setIconclass("icon-news");
		template.setPstate("1");
		// The component is saved first, so its generated id exists for the component node below.
		components.insertComponentEntity(template, ann);
		// One portal has two columns with widths "300,400", so the column and width counts agree.
		Portaltree portal = portals.insertPortal("portal " + key, 1, key, categoryid, 2, "300,400", ann);
		return portals.insertComponent("News", 1, portal.getId(), template.getId(), "1", "1", "1", 300, 200, ann);
	}

	private String openable(String key, LoginUser user) {
		// Each portal made here holds a single component, so index 0 is that component's
		// definition.
		return portals.getUserPortal(key, user).getComponentdefs().get(0).getOpenable();
	}

	@Test
	public void insertPortalWithBadColwidthLeavesNothing() throws Exception {
		try {
			portals.insertPortal("bad portal", 1, "BAD_KEY", null, 3, "100,200", ann);
			// fail() throws an AssertionError, which the catch for RuntimeException does not take,
			// so a missing exception still fails the test.
			fail();
		} catch (RuntimeException e) {
			assertEquals("列数或列宽度录入有误！", e.getMessage());
		}
		// Neither the tree node nor the definition written before the failure may remain.
		assertEquals(0, count("FARM_PORTAL_TREE", "NAME", "bad portal"));
		assertEquals(0, count("FARM_PORTAL_DEFINE", "KEYSTR", "BAD_KEY"));
	}

	@Test
	public void deleteCategoryRemovesItsPortalsComponentsAndUserState() throws Exception {
		Portaltree category = portals.insertCategory("cat", 1, ann);
		Portaltree component = componentNode(category.getId(), "CASCADE");
		// Closing first creates per-user rows, so the delete has user state to remove.
		portals.closeUserComponent("CASCADE", component.getComponentdefid(), ann);
		String portalId = portals.getTreeNode(component.getParentid()).getPortaldefid();
		int portalsBefore = portalCount();

		portals.deleteTreeNode(category.getId(), ann);
		// Exactly one portal definition fewer.
		assertEquals(portalsBefore - 1, portalCount());

		for (String nodeId : new String[] { category.getId(), component.getParentid(), component.getId() }) {
			assertEquals(0, count("FARM_PORTAL_TREE", "ID", nodeId));
		}
		assertEquals(0, count("FARM_PORTAL_DEFINE", "ID", portalId));
		assertEquals(0, count("FARM_PORTAL_COMPONENTDEF", "ID", component.getComponentdefid()));
		assertEquals(0, count("FARM_PORTAL_DEFINEEXCUTE", "PORTALDEFID", portalId));
		assertEquals(0, count("FARM_PORTAL_COMPONENTEXCUTE", "COMPONENTDEFID", component.getComponentdefid()));
	}

	@Test
	public void closeAndOpenAreKeptPerUserInOneRowEach() throws Exception {
		String defId = componentNode(null, "PER_USER").getComponentdefid();
		// Ann closes, but Bob, who never acted, still sees the component as openable.
		portals.closeUserComponent("PER_USER", defId, ann);
		assertEquals("0", openable("PER_USER", ann));
		assertEquals("1", openable("PER_USER", bob));

		portals.openUserComponent("PER_USER", defId, ann);
		portals.closeUserComponent("PER_USER", defId, bob);
		assertEquals("1", openable("PER_USER", ann));
		assertEquals("0", openable("PER_USER", bob));
		// Ann's reopen reuses her row, so each table holds exactly two rows, one for Ann and one
		// for Bob.
		assertEquals(2, count("FARM_PORTAL_DEFINEEXCUTE", "PORTALDEFID", portals.getUserPortal("PER_USER", ann).getId()));
		assertEquals(2, count("FARM_PORTAL_COMPONENTEXCUTE", "COMPONENTDEFID", defId));
	}
}
